/*
 * Shows the driver's profile and account actions. onCreateView inflates the binding; bindListeners
 * wires the six action rows and calls showProfile to draw the cached account and vehicle data;
 * then fetchProfile asks "driver/getprofile" for fresh data, stores it through contextHelper and
 * draws again. The availability switch stores the new online status, posts it to
 * "driver/changeonlinestatus" and reverts on error. Sign-out asks for confirmation, then posts to
 * "driver/logout" and, on success, clears preferences, stops the ping service and returns to
 * login.
 */
package com.gartevan.driver.ui.vehicle;

import android.databinding.DataBindingUtil;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.common.text.AppPreferences;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.FragmentMyProfileBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.ActivitySettings;
import com.gartevan.driver.ui.activity.DocumentsActivity;
import com.gartevan.driver.ui.activity.IssueListActivity;
import com.gartevan.driver.ui.activity.LoginActivity;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.activity.TripHistoryActivity;
import com.gartevan.driver.ui.dialog.AboutDialog;
import app.ui.BaseFragment;
import com.gartevan.driver.utils.GlideUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class ProfileFragment extends BaseFragment implements View.OnClickListener {
     FragmentMyProfileBinding binding;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_profile, container, false);

        bindListeners();

        fetchProfile();


        return binding.getRoot();
    }

    /**
     * Ends by drawing the cached profile, so the screen has content before fetchProfile's response
     * arrives.
     */
    private void bindListeners() {
        binding.helpText.setOnClickListener(this);
        binding.tripHistoryText.setOnClickListener(this);
        binding.documentsText.setOnClickListener(this);
        binding.aboutText.setOnClickListener(this);
        binding.settingsText.setOnClickListener(this);
        binding.signOutText.setOnClickListener(this);

        showProfile();
    }

    private void showProfile() {
        // Both images load as circles, the vehicle one with a placeholder; every field calls
        // JsonUtils again to read the cached account or vehicle data.
        GlideUtils.loadCircleImage(Glide.with(context), JsonUtils.parseAccountInfo(contextHelper).getImage(), binding.userImage);
        GlideUtils.loadCircleImageWithPlaceholder(Glide.with(context), JsonUtils.parseVehicleDetails(contextHelper).getImage(), binding.carImage);

        binding.carNameText.setText(JsonUtils.parseVehicleDetails(contextHelper).getManufacturer());
        binding.nameText.setText(JsonUtils.parseAccountInfo(contextHelper).getFirstName() + " " + JsonUtils.parseAccountInfo(contextHelper).getLastName());
        binding.plateNumberText.setText(JsonUtils.parseVehicleDetails(contextHelper).getNumberPlate());

        // The switch and its label start from the stored online status, not from the server.
        binding.availabilitySwitch.setChecked(contextHelper.isOnlineStatus());
        binding.driverStatusText.setText(contextHelper.isOnlineStatus() ? R.string.online : R.string.off_line);
        // An OnClickListener fires only on user taps, so the setChecked calls in the error path
        // and in a later showProfile do not send another request. Each showProfile call replaces
        // this listener rather than adding a second one.
        binding.availabilitySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.driverStatusText.setText(binding.availabilitySwitch.isChecked() ? R.string.online : R.string.off_line);
                // The stored status changes before the request is sent and is rolled back if the
                // request fails.
                contextHelper.setOnlineStatus(binding.availabilitySwitch.isChecked());
                updateOnlineStatus(binding.availabilitySwitch.isChecked());
            }
        });
    }

    /**
     * isOnline is captured by the callback, so it must stay effectively final. The flag is sent as
     * "is_online" with "Y" or "N". Success changes nothing further because the status was already
     * applied. On error, the stored status, switch and label are set to the opposite of the
     * requested value, e.g. a failed switch to online leaves the status stored as offline, the
     * switch unchecked and the label off_line.
     */
    private void updateOnlineStatus(boolean isOnline) {
        ApiRequest request = new ApiRequest(activity, "driver/changeonlinestatus");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int statusCode, String message) {
                contextHelper.setOnlineStatus(!isOnline);
                binding.availabilitySwitch.setChecked(!isOnline);
                binding.driverStatusText.setText(isOnline ? R.string.off_line : R.string.online);
                pageHelper.showToast(message);
            }

            @Override
            public void onResponse(int statusCode, JSONObject data) {

            }
        });
        HashMap<String, String> data = new HashMap<>();
        data.put("is_online", isOnline ? "Y" : "N");
        request.execute(data);

    }

    @Override
    public void onClick(View view) {
        // Only these six ids are handled; a click from any other view does nothing here.
        switch (view.getId()) {
            case R.id.tvHelp:
                IssueListActivity.start(activity);
                break;
            case R.id.tvTripHistory:
                TripHistoryActivity.start(activity);
                break;
            case R.id.tvDocuments:
                DocumentsActivity.start(activity);
                break;
            case R.id.tvAbout:
                new AboutDialog(context).show();
                break;
            case R.id.tvSettings:
                startActivity(new Intent(context, ActivitySettings.class));
                break;
            case R.id.tvSignOut:
                // Sign-out needs confirmation: cancel only dismisses the dialog, and OK starts
                // logout.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.sign_out)
                        .setMessage(R.string.signout_message)
                        .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        })
                        .create()
                        .show();
                break;
        }
    }

    /**
     * The host must be MainScreenActivity, or the cast in onResponse throws ClassCastException. On
     * success the steps run in order: hide the loading message, clear every stored preference,
     * stop the ping service, open login and finish the current activity. On error the driver stays
     * signed in and only a snackbar is shown.
     */
    private void logout() {
        ApiRequest request = new ApiRequest(activity, "driver/logout");
        request.setView(1, binding.getRoot());
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showLoading(getString(R.string.logging_out));
            }

            @Override
            public void onError(int statusCode, String message) {
                pageHelper.showSnackbar(binding.getRoot(), message);
                dismissLoading();
            }

            @Override
            public void onResponse(int statusCode, JSONObject data) {
                dismissLoading();
                new AppPreferences(activity).clearAll();
                ((MainScreenActivity)activity).stopPingService();
                LoginActivity.start(activity);
                activity.finish();
            }
        });
        request.execute(new HashMap<String, String>());

    }

    /**
     * Runs without a progress indicator and ignores errors, so the cached profile drawn by
     * showProfile stays on screen if the request fails. optBoolean gives false for a missing
     * "success" key, so the "User" and "Vehicle" objects are stored and the profile redrawn only
     * when the response marks success.
     */
    private void fetchProfile(){
        ApiRequest request =new ApiRequest(activity, "driver/getprofile");
        request.setShowProgress(false);
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int statusCode, String message) {

            }

            @Override
            public void onResponse(int statusCode, JSONObject data) {
                if(data.optBoolean("success")){
                    contextHelper.setUser(data.optJSONObject("User"));
                    contextHelper.setVehicle(data.optJSONObject("Vehicle"));
                    showProfile();
                }
            }
        });
        request.execute(new HashMap<String, String>());

    }
}
