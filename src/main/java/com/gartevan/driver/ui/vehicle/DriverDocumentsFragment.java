/*
 * Lets the driver attach an image to each document row, taken with the camera or picked from the
 * gallery, and stores its file path on the hosting registration activity's vehicleData. A row
 * click records the row in selectedView and opens a source dialog. The camera choice goes through
 * DriverDocumentsPermissions, which calls back into openCamera or into one of the permission
 * dialogs here. openCamera creates the target file and remembers its path before starting the
 * capture with request 100, and the gallery uses request 101. onActivityResult then passes the
 * path to applyImagePath, which picks the vehicleData setter from the remembered row's id.
 */
package com.gartevan.driver.ui.vehicle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseFragment;
import permissions.dispatcher.PermissionRequest;

import com.common.text.CommonUtils;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.FragmentVr3Binding;
import com.gartevan.driver.ui.activity.VehicleRegistrationActivity;
import com.gartevan.driver.ui.dialog.ImageSourceDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Document step of registration. Each of five rows picks an image and stores its path in the
 * matching vehicleData field. Done moves on without checking that any row was filled.
 */
public class DriverDocumentsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView. Every listener and snackbar anchor reads its views through this
     * binding, so none of them can run before inflation.
     */
    FragmentVr3Binding binding;
    /**
     * The row whose image is being picked. Its id decides which vehicleData field the
     * returned path goes to.
     */
    private View selectedView = null;
    /**
     * Absolute path of the file made for the current camera capture. openCamera sets it before the
     * capture starts, and onActivityResult reads it for request 100. A newer capture overwrites
     * it.
     */
    private String capturedPhotoPath = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vr3, container, false);

        setupClickListeners();
        // After a recreation while the camera or gallery was open, the row and the capture's path
        // come back from the saved state, so the result still lands.
        if (savedInstanceState != null) {
            // When the saved id is NO_ID, findViewById returns null, so a later result finds no
            // row and applyImagePath ignores it.
            selectedView = binding.getRoot().findViewById(savedInstanceState.getInt("selectedView"));
            capturedPhotoPath = savedInstanceState.getString("capturedPhotoPath");
        }

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id is saved, since a View can't go into a Bundle. NO_ID stands for no row
        // chosen yet.
        outState.putInt("selectedView", selectedView != null ? selectedView.getId() : View.NO_ID);
        outState.putString("capturedPhotoPath", capturedPhotoPath);
    }

    /**
     * All five document rows and Done share this fragment as their listener, so onClick tells them
     * apart by view id.
     */
    private void setupClickListeners(){
        binding.tvDriverLicense.setOnClickListener(this);
        binding.tvVehicleInsurance.setOnClickListener(this);
        binding.tvVehiclePermit.setOnClickListener(this);
        binding.tvVehicleRegistration.setOnClickListener(this);
        binding.tvDriverPhoto.setOnClickListener(this);
        binding.btnDone.setOnClickListener(this);
    }

    /**
     * The row is recorded before the dialog shows, so the result from either source is applied to
     * this row. The camera choice goes through the permission check first. The gallery opens the
     * picker at once with request 101, which onActivityResult matches.
     */
    private void selectImageFor(View v){
        selectedView = v;
        new ImageSourceDialog(context){
            @Override
            protected void onCameraClick() {
                DriverDocumentsPermissions.requestStoragePermission(DriverDocumentsFragment.this);
            }

            @Override
            protected void onGalleryClick() {
                Intent i = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                DriverDocumentsFragment.this.startActivityForResult(i, 101);
            }
        }.show();
    }

    /**
     * Marks the remembered row as selected and stores the path in the vehicleData field that
     * matches the row's id. With no row remembered, nothing happens. The path is passed on as
     * given, without any check.
     */
    private void applyImagePath(String path){
        if(selectedView != null){
            selectedView.setSelected(true);
            switch (selectedView.getId()){
                case R.id.tvDriverLicense:
                    ((VehicleRegistrationActivity) context).vehicleData.setDriverLicensePath(path);
                    break;
                case R.id.tvDriverPhoto:
                    ((VehicleRegistrationActivity) context).vehicleData.setDriverPhotoPath(path);
                    break;
                case R.id.tvVehicleInsurance:
                    ((VehicleRegistrationActivity) context).vehicleData.setVehicleInsurancePath(path);
                    break;
                case R.id.tvVehiclePermit:
                    ((VehicleRegistrationActivity) context).vehicleData.setVehiclePermitPath(path);
                    break;
                case R.id.tvVehicleRegistration:
                    ((VehicleRegistrationActivity) context).vehicleData.setVehicleRegistrationPath(path);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped, so the row and any path already stored for
        // it stay as they were.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 100:
                    // The camera wrote into the file that openCamera created, so the path saved
                    // then is the one used here.
                    applyImagePath(capturedPhotoPath);
                    break;
                case 101:
                    // The gallery returns a content URI, and CommonUtils turns it into a file path
                    // before it is stored.
                    applyImagePath(CommonUtils.getRealPathFromUri(context, data.getData()));
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int rc, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(rc, permissions, grantResults);
        // DriverDocumentsPermissions decides what follows the user's answer and acts only on
        // request code 14.
        DriverDocumentsPermissions.handlePermissionResult(this, rc, grantResults);
    }

    /**
     * The positive button opens the app's settings screen through openAppSettings. The negative
     * button only closes the dialog.
     */
    void showSettingsRationale(PermissionRequest callback){
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setMessage(R.string.go_permission_settings);
        alert.setPositiveButton(R.string.str_go_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                openAppSettings();
            }
        });
        alert.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Anchored to the Done button, so the snackbar appears on this screen's layout.
     */
    void showStoragePermissionDenied(){
        pageHelper.showSnackbar(binding.btnDone, getString(R.string.permission_msg_storage_camera));
    }

    void showGoToSettingsDialog(){
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setMessage(R.string.go_permission_settings);
        alert.setPositiveButton(R.string.str_go_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                openAppSettings();
            }
        });
        alert.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        alert.show();
    }

    /**
     * DriverDocumentsPermissions calls this once the storage permission is held or granted. It
     * creates an empty file in the app's external Pictures folder, exposes it through the
     * FileProvider authority made of the package name plus .fileprovider, and asks a camera app to
     * write the photo there.
     */
    public void openCamera(){
        File f = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        try {
            // mkdirs is tried only when the app's Pictures folder is missing. If it fails, the
            // capture is abandoned with a storage error.
            if(!f.exists() && !f.mkdirs()) {
                pageHelper.showToast(getString(R.string.storage_error));
                return;
            }
        } catch (Exception e ) {
            e.printStackTrace();
        }

        // Gives a prefix of the form IMG_yyyyMMdd_HHmmss_. createTempFile adds a generated number
        // and .jpg, so two captures in the same second still get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_"+ timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", image);

            // The path is kept before the capture starts, because onActivityResult reads it from
            // this field.
            capturedPhotoPath = image.getAbsolutePath();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            try {
                // Request 100 is the code onActivityResult treats as a camera capture. If no
                // activity can handle the intent, the exception is only logged.
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException anf){
                anf.printStackTrace();
            }

        } catch (IOException e) {
            // A file that can't be created ends here with a storage toast, and capturedPhotoPath
            // keeps its earlier value.
            e.printStackTrace();
            pageHelper.showToast(getString(R.string.storage_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvDriverLicense:
            case R.id.tvVehicleInsurance:
            case R.id.tvVehiclePermit:
            case R.id.tvVehicleRegistration:
            case R.id.tvDriverPhoto:
                selectImageFor(v);
                break;
            case R.id.btnDone:
                ((VehicleRegistrationActivity) context).goToNextPage();
                break;
        }
    }
}
