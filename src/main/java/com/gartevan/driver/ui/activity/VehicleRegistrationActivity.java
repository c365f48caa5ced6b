/*
 * Runs a three-page vehicle registration wizard and uploads the result. onCreate builds the
 * fragment list that both the pager adapter and the page navigation read, and it disables swiping.
 * As a result, pages move only through goToNextPage and the back key, which also keep the progress
 * bar in step. vehicleData is created fresh in onCreate and read by submitRegistration. That
 * method posts the chosen ids and any document photos as one multipart request and, on success,
 * replaces the whole task with the thank-you screen.
 */
package com.gartevan.driver.ui.activity;

import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.common.text.DebugLog;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityVehicleRegistrationBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.model.BookingDetails;
import com.gartevan.driver.ui.vehicle.DriverDocumentsFragment;
import com.gartevan.driver.ui.vehicle.VehicleFragment;
import com.gartevan.driver.ui.vehicle.VehicleInfoFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.ui.BaseActivity;

public class VehicleRegistrationActivity extends BaseActivity {

    ActivityVehicleRegistrationBinding binding;

    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Created in onCreate and read at submission; its photo paths may be null, and null ones are
     * left out of the upload.
     */
    public BookingDetails vehicleData;

    private void submitRegistration() {
        ApiRequest request = new ApiRequest(this, "driver/editprofile");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                // onError and onResponse both dismiss the loading indicator shown here.
                showDefaultLoading();
            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissLoading();
                DebugLog.logError("onError : " + errorMsg);
                pageHelper.showSnackbar(binding.getRoot(), errorMsg);
            }

            @Override
            public void onResponse(int code, JSONObject response) {
                dismissLoading();
                Intent intent = new Intent(VehicleRegistrationActivity.this, ThankYouActivity.class);
                // Clearing the task and starting a new one leaves the thank-you screen alone on
                // the stack, so back cannot return to the wizard.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        // Only documents with a non-null path are added, each under its own form key, so the
        // request is still posted with a partial set.
        HashMap<String, File> files = new HashMap<>();
        if (vehicleData.getDriverPhotoPath() != null)
            files.put("image", new File(vehicleData.getDriverPhotoPath()));
        if (vehicleData.getCarPhotoPath() != null)
            files.put("car_image", new File(vehicleData.getCarPhotoPath()));
        if (vehicleData.getDriverLicensePath() != null)
            files.put("driver_license", new File(vehicleData.getDriverLicensePath()));
        if (vehicleData.getVehicleInsurancePath() != null)
            files.put("vehicle_insurance", new File(vehicleData.getVehicleInsurancePath()));
        if (vehicleData.getVehiclePermitPath() != null)
            files.put("vehicle_permit", new File(vehicleData.getVehiclePermitPath()));
        if (vehicleData.getVehicleRegistrationPath() != null)
            files.put("vehicle_registration", new File(vehicleData.getVehicleRegistrationPath()));

        // Numeric choices are sent as strings because this map carries only text fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("cabtype_id", String.valueOf(vehicleData.getVehicleType().getId()));
        params.put("taxi_make", String.valueOf(vehicleData.getBrandId()));
        params.put("taxi_modal", String.valueOf(vehicleData.getModelId()));
        params.put("taxi_year", String.valueOf(vehicleData.getYear()));
        params.put("taxi_year", String.valueOf(vehicleData.getYear()));

        request.postMultipart(params, files);
    }

    public void goToNextPage() {
        // With three pages the last index is 2: from page 0 the bar goes to 1 and the pager to
        // page 1, from page 1 both go to 2, and a call on page 2 submits instead of moving.
        if (binding.viewPager.getCurrentItem() != fragments.size() - 1) {
            binding.progressBar.setProgress(binding.viewPager.getCurrentItem() + 1);
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
        } else {
            submitRegistration();
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors goToNextPage: off the first page it steps the bar and pager back one, and on
        // page 0 the default back behaviour applies.
        if (binding.viewPager.getCurrentItem() != 0) {
            binding.progressBar.setProgress(binding.viewPager.getCurrentItem() - 1);
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vehicleData = new BookingDetails();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_registration);

        fragments.add(new VehicleFragment());
        fragments.add(new VehicleInfoFragment());
        fragments.add(new DriverDocumentsFragment());

        // The bar's maximum equals the page count, which is 3.
        binding.progressBar.setMax(fragments.size());
        // With swiping off, only goToNextPage and onBackPressed change the page.
        binding.viewPager.setPagingEnabled(false);
        binding.viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
    }

    private class FragmentAdapter extends FragmentPagerAdapter {

        private FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in onCreate instead of creating new ones for each
            // position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The passed animations are ignored; every transition uses the slide-in-right and
        // slide-out-left pair.
        super.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
