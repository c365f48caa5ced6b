/*
 * Collects the car details: a photo from the camera or the gallery, a brand from a horizontal list
 * loaded from the brandlist endpoint, then a model and a year picked in dialogs. The model can be
 * picked only after a brand, and the year only after a model. The model's id is kept in etModel's
 * tag and is cleared whenever the brand changes. The camera path runs through
 * VehicleInfoPermissions into openCamera, which sets pendingPhotoPath. onActivityResult turns
 * either source into photoPath and a preview. submitVehicleInfo checks the fields in order and
 * copies them to the host only when all of them are present.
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
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseFragment;
import permissions.dispatcher.PermissionRequest;

import com.bumptech.glide.Glide;
import com.common.text.CommonUtils;
import com.common.text.DebugLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.FragmentVr2Binding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.VehicleRegistrationActivity;
import com.gartevan.driver.ui.adapter.BrandListAdapter;
import com.gartevan.driver.ui.adapter.ModelListAdapter;
import com.gartevan.driver.ui.dialog.ImageSourceDialog;
import com.gartevan.driver.ui.model.VehicleCategory;
import com.gartevan.driver.ui.model.VehicleModel;
import com.gartevan.driver.widgets.ColorSeekBar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Vehicle details step of registration. It collects a car photo, brand, model, year and two
 * colours, then writes them into the hosting VehicleRegistrationActivity's vehicleData. The
 * host must be that activity, because submit casts context to it.
 */
public class VehicleInfoFragment extends BaseFragment {

    FragmentVr2Binding binding;

    /**
     * Replaced by a new list when the brands arrive, and that list is handed to the adapter
     * through setBrands.
     */
    ArrayList<VehicleCategory> brands = new ArrayList<>();
    BrandListAdapter brandAdapter;
    /**
     * Path of the chosen car photo, either a finished capture or a gallery file. It is null until
     * one arrives, and submitting stops while it is null.
     */
    String photoPath = null;
    // Path of the camera capture in progress; taken over once the capture succeeds
    String pendingPhotoPath = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vr2, container, false);

        setupViews();
        // A capture still open when the screen was recreated comes back with its path.
        if (savedInstanceState != null) {
            pendingPhotoPath = savedInstanceState.getString("pendingPhotoPath");
        }

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pendingPhotoPath", pendingPhotoPath);
    }

    private void setupViews(){
        binding.cpBodyColor.setOnInitDoneListener(new ColorSeekBar.OnInitDoneListener() {
            @Override
            public void onInitDone() {

            }
        });
        binding.cpInteriorColor.setOnInitDoneListener(new ColorSeekBar.OnInitDoneListener() {
            @Override
            public void onInitDone() {

            }
        });

        // The model and year fields only respond to clicks. They take no focus, so no keyboard
        // opens, and long-click is off. Their text comes only from the dialogs below.
        binding.etModel.setFocusable(false);
        binding.etModel.setLongClickable(false);
        binding.etModel.setClickable(true);

        binding.etYear.setFocusable(false);
        binding.etYear.setLongClickable(false);
        binding.etYear.setClickable(true);

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        brandAdapter = new BrandListAdapter(context, brands) {
            @Override
            protected void onBrandSelected(int position) {
                // A new brand makes the chosen model invalid, so both its tag and its text are
                // cleared. The year is left as it was.
                binding.etModel.setTag(null);
                binding.etModel.setText("");
            }
        };

        binding.recyclerView.setAdapter(brandAdapter);

        // The photo area offers the camera-or-gallery choice. Gallery results come back under
        // request 101.
        binding.ivUploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ve) {
                new ImageSourceDialog(context){
                    @Override
                    protected void onCameraClick() {
                        VehicleInfoPermissions.requestStoragePermission(VehicleInfoFragment.this);
                    }

                    @Override
                    protected void onGalleryClick() {
                        Intent i = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        VehicleInfoFragment.this.startActivityForResult(i, 101);
                    }
                }.show();
            }
        });

        binding.etModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The models come from the selected brand object itself, so no network call is
                // made here.
                if(brandAdapter.hasSelectedBrand()){

                    final ArrayList<VehicleModel> models = brandAdapter.getSelectedBrand().getModels();

                    new AlertDialog.Builder(context)
                            .setTitle(R.string.select_model)
                            .setSingleChoiceItems(new ModelListAdapter(context, models), -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog2, int which) {

                                    // The model's id goes into the tag, which the year field and
                                    // submit read as the sign that a model is chosen. The title is
                                    // only what is shown.
                                    binding.etModel.setTag(models.get(which).getId());
                                    binding.etModel.setText(models.get(which).getTitle());
                                    dialog2.dismiss();
                                }
                            })
                            .create()
                            .show();
                } else {
                    pageHelper.showSnackbar(binding.btnNext, getString(R.string.please_select_brand));
                }
            }
        });

        binding.etYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag decides whether a model is set, not the text. A brand change clears the
                // tag.
                if(binding.etModel.getTag() == null){
                    pageHelper.showSnackbar(binding.btnNext, getString(R.string.please_select_model));
                } else {
                    final String[] years = buildYearOptions();

                    new AlertDialog.Builder(context)
                            .setTitle(R.string.select_year)
                            .setItems(years, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The chosen string is shown as it is and is later copied to
                                    // vehicleData unchanged.
                                    binding.etYear.setText(years[which]);
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }

            }
        });

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVehicleInfo();
            }
        });

        loadBrands();
    }

    /**
     * The checks run in a fixed order, and only the first failure is reported: photo, brand,
     * model, then year. The colours are not checked.
     */
    private void submitVehicleInfo() {
        if (photoPath == null) {
            pageHelper.showSnackbar(binding.btnNext, getString(R.string.please_upload_car_photo));
        } else if (!brandAdapter.hasSelectedBrand()) {
            pageHelper.showSnackbar(binding.btnNext, getString(R.string.please_select_brand));
        } else if (binding.etModel.getTag() == null) {
            pageHelper.showSnackbar(binding.btnNext, getString(R.string.please_select_model));
        } else if (binding.etYear.getText().toString().isEmpty()) {
            // Once all four checks pass, vehicleData gets the photo path, the brand id as a
            // string, the model id from the tag, the year text and each colour as the
            // String.valueOf of getColor. Only then does the host move to the next page.
            pageHelper.showSnackbar(binding.btnNext, getString(R.string.please_select_year));
        } else {
            ((VehicleRegistrationActivity) context).vehicleData.setCarPhotoPath(photoPath);
            ((VehicleRegistrationActivity) context).vehicleData.setBrandId(String.valueOf(brandAdapter.getSelectedBrand().getId()));
            ((VehicleRegistrationActivity) context).vehicleData.setModelId(binding.etModel.getTag().toString());
            ((VehicleRegistrationActivity) context).vehicleData.setYear(binding.etYear.getText().toString());
            ((VehicleRegistrationActivity) context).vehicleData.setBodyColor(String.valueOf(binding.cpBodyColor.getColor()));
            ((VehicleRegistrationActivity) context).vehicleData.setInteriorColor(String.valueOf(binding.cpInteriorColor.getColor()));
            ((VehicleRegistrationActivity) context).goToNextPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves photoPath and the preview as they were.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 100:
                    photoPath = pendingPhotoPath;
                    Glide.with(this).load("file://" + photoPath).centerCrop().into(binding.ivCarImage);
                    break;
                case 101:
                    // The stored path is resolved from the content URI, but the preview loads the
                    // URI directly, so showing the image does not depend on that lookup.
                    photoPath = CommonUtils.getRealPathFromUri(context, data.getData());
                    Glide.with(this).load(data.getData()).centerCrop().into(binding.ivCarImage);
                    break;
            }
        }
    }

    private void loadBrands() {
        // Called once from setupViews. It sends an empty parameter map, and the Brand array of the
        // reply becomes the adapter's list.
        ApiRequest r = new ApiRequest(context, "/api/v1/default/brandlist");
        r.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {showDefaultLoading();
            }

            @Override
            public void onError(int status, String error) {dismissLoading();
                // The error text goes to a snackbar, and the brand list stays as it was.
                DebugLog.logError("onError : " + error);
                pageHelper.showSnackbar(binding.btnNext, error);
            }

            @Override
            public void onResponse(int status, JSONObject response) {
                dismissLoading();
                JSONArray brandArray = response.optJSONArray("Brand");
                // A reply without a Brand array leaves the current list and the adapter unchanged.
                if (brandArray == null) {
                    return;
                }

                Gson gson = new Gson();

                brands.clear();

                // The TypeToken tells Gson the element type, which an ArrayList<VehicleCategory>
                // does not keep at runtime.
                brands = gson.fromJson(brandArray.toString(), new TypeToken<ArrayList<VehicleCategory>>() {}.getType());
                brandAdapter.setBrands(brands);
            }
        });

        r.execute(new HashMap<String, String>());
    }

    /**
     * Returns ten year strings, counting down from the current year. If the year is Y, the list is
     * Y, Y-1, and so on down to Y-9.
     */
    private String[] buildYearOptions() {
        int d = 10;
        String[] years = new String[d];

        // Locale.ENGLISH gives a Gregorian calendar whatever the device locale is, so the years
        // are not counted in a local era such as the Thai Buddhist one.
        Calendar c = Calendar.getInstance(Locale.ENGLISH);

        for(int i=0;i<years.length;i++){
            years[i] = String.valueOf(c.get(Calendar.YEAR) - i);
        }

        return years;
    }

    /**
     * The positive button opens the app's settings screen. The negative button only closes the
     * dialog.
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
     * Anchored to the Next button, like this screen's other messages.
     */
    void showStoragePermissionDenied(){
        pageHelper.showSnackbar(binding.btnNext, getString(R.string.permission_msg_storage_camera));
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
     * VehicleInfoPermissions calls this once the storage permission is held or granted. It creates
     * an empty file in the app's external Pictures folder and shares it through the package's
     * .fileprovider authority. The camera app is then asked to write the photo into that file.
     */
    public void openCamera(){
        File f = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        try {
            // mkdirs is tried only when the app's Pictures folder is missing. If it fails, a
            // storage error is shown and no file is made.
            if(!f.exists() && !f.mkdirs()) {
                pageHelper.showToast(getString(R.string.storage_error));
                return;
            }
        } catch (Exception e ) {
            // An exception here, such as f being null when external storage is unavailable, is
            // only logged.
            e.printStackTrace();
        }

        // The name prefix is IMG_ plus a yyyyMMdd_HHmmss timestamp. createTempFile adds a
        // generated number and .jpg, so captures made in the same second don't clash.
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

            // Kept before launch because onActivityResult takes the photo path from this field for
            // request 100.
            pendingPhotoPath = image.getAbsolutePath();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            try {
                // If no activity can handle the capture intent, the exception is only logged.
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException anf){
                anf.printStackTrace();
            }

        } catch (IOException e) {
            // If the file can't be created, a storage toast is shown, and pendingPhotoPath keeps
            // its earlier value.
            e.printStackTrace();
            pageHelper.showToast(getString(R.string.storage_error));
        }
    }

    @Override
    public void onRequestPermissionsResult(int rc, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(rc, permissions, grantResults);
        // VehicleInfoPermissions handles only request code 13 and ignores any other.
        VehicleInfoPermissions.handlePermissionResult(this, rc, grantResults);
    }

}
