/*
 * Shows the fare breakdown for a finished trip and records a cash payment with the server. The
 * fare arrives as a serializable intent extra put there by start, while the trip is parsed from
 * state held by contextHelper. Tapping collect posts the trip id and total fare. On success, the
 * trip screen state is cleared and a thank-you dialog leads back to the main screen.
 */
package com.gartevan.driver.ui.activity.dispatcher;

import android.databinding.DataBindingUtil;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityCollectCashBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.model.FareSummary;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.UserProfile;
import com.gartevan.driver.utils.JsonUtils;
import com.gartevan.driver.utils.PriceTextUtils;

import java.util.HashMap;

import org.json.JSONObject;

import app.ui.BaseActivity;

public class DispatcherCollectCashActivity extends BaseActivity {

    ActivityCollectCashBinding binding;

    private RideRequest ride;
    private UserProfile passenger;
    private FareSummary rideFare;

    /**
     * Callers must launch through this method, since initViews reads the fare from the ride_fare
     * extra and uses it without a null check.
     */
    public static void start(Activity activity, FareSummary rideFare) {
        Intent intent = new Intent(activity, DispatcherCollectCashActivity.class);
        intent.putExtra("ride_fare", rideFare);
        activity.startActivity(intent);
    }

    /**
     * amount is the total fare as text, and on failure the server's error message is shown in a
     * snackbar.
     */
    private void collectCash(String tripId, String amount) {
        ApiRequest request = new ApiRequest(this, "booking/collectcash");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissLoading();
                pageHelper.showSnackbar(binding.getRoot(), errorMsg);
            }

            @Override
            public void onResponse(int code, JSONObject response) {
                dismissLoading();
                // The stored trip screen is cleared before the dialog appears, so this step does
                // not depend on the Done tap.
                contextHelper.clearTripScreen();

                showThankYouDialog();
            }
        });

        HashMap<String, String> params = new HashMap<>();
        params.put("trip_id", tripId);
        params.put("amount", amount);

        request.execute(params);
    }

    private void initViews() {
        rideFare = (FareSummary) getIntent().getSerializableExtra("ride_fare");
        // ride supplies the trip id posted when cash is collected.
        ride = JsonUtils.parseOrderDetail(contextHelper);
        passenger = JsonUtils.parsePassenger(contextHelper);

        // Each amount is turned into a string and formatted through PriceTextUtils, and the
        // collect button later sends the same total shown here.
        PriceTextUtils.setPriceText(binding.tvTripFare, String.valueOf(rideFare.getTripFare()));
        PriceTextUtils.setPriceText(binding.tvFee, String.valueOf(rideFare.getCabeFare()));
        PriceTextUtils.setPriceText(binding.tvServiceTax, String.valueOf(rideFare.getServiceTax()));
        PriceTextUtils.setPriceText(binding.tvTotal, String.valueOf(rideFare.getTotalFare()));

        binding.btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectCash(String.valueOf(ride.getId()), String.valueOf(rideFare.getTotalFare()));
            }
        });
    }

    private void showThankYouDialog() {
        final AppCompatDialog dialog = new AppCompatDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so Done is the only way out and it always leads to the
        // main screen.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_thank_you);

        Button btnDone = (Button) dialog.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MainScreenActivity.start(DispatcherCollectCashActivity.this);
                // Finishing removes this screen, so back from the main screen does not return to a
                // collected trip.
                finish();
            }
        });

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_collect_cash);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the stored trip screen to 5 on every resume, including returns from other apps.
        contextHelper.setTripScreen(5);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Ignores the passed animations and always slides in from the top and out to the bottom.
        super.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }
}
