/*
 * Shows the fare breakdown for a finished ride and records cash collection with the server. The
 * FareSummary arrives as an intent extra from start(), and the ride and passenger are parsed from
 * contextHelper. Pressing the collect button posts the ride id and total to "trip/collectcash". On
 * success it clears the trip-screen state, opens the rating screen with the same fare, and
 * finishes. On error it shows the server message and leaves the screen open so collection can be
 * retried.
 */
package com.gartevan.driver.ui.activity.futureride;

import android.databinding.DataBindingUtil;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.BaseActivity;

import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityCollectCashBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.RateUserActivity;
import com.gartevan.driver.ui.model.FareSummary;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.UserProfile;
import com.gartevan.driver.utils.JsonUtils;
import com.gartevan.driver.utils.PriceTextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class FutureCollectCashActivity extends BaseActivity {

    ActivityCollectCashBinding binding;
    private RideRequest ride;
    private UserProfile passenger;
    private FareSummary rideFare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which writes the prices into its views and
        // attaches the click listener.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_collect_cash);
        initViews();
    }

    /**
     * The arguments are ignored, so every transition requested on this activity uses the
     * slide-in-top and slide-out-bottom animations.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    private void initViews() {
        // The activity must be launched through start(), which puts this extra. The fare getters
        // below assume it is present.
        rideFare = (FareSummary) getIntent().getSerializableExtra("ride_fare");

        ride = JsonUtils.parseOrderDetail(contextHelper);
        passenger = JsonUtils.parsePassenger(contextHelper);
        // Each amount is turned into a String before formatting. A total of 12.5 reaches
        // PriceTextUtils as "12.5".
        PriceTextUtils.setPriceText(binding.tvTripFare, String.valueOf(rideFare.getTripFare()));
        PriceTextUtils.setPriceText(binding.tvFee, String.valueOf(rideFare.getCabeFare()));
        PriceTextUtils.setPriceText(binding.tvServiceTax, String.valueOf(rideFare.getServiceTax()));
        PriceTextUtils.setPriceText(binding.tvTotal, String.valueOf(rideFare.getTotalFare()));
        binding.btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The server receives the same total shown in tvTotal as the collected amount,
                // keyed by the parsed ride's id.
                collectCash(String.valueOf(ride.getId()), String.valueOf(rideFare.getTotalFare()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the screen comes to the front, the current trip screen is marked as 3. A
        // successful collection later clears this mark through clearTripScreen.
        contextHelper.setTripScreen(3);
    }

    private void collectCash(String tripId, String cash) {
        ApiRequest request = new ApiRequest(this, "trip/collectcash");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(final int code, final String message) {
                // The loading indicator is dismissed and the message is shown, but the activity
                // stays, so the collect button can be pressed again.
                dismissLoading();
                pageHelper.showSnackbar(binding.getRoot(), message);
            }

            @Override
            public void onResponse(final int code, final JSONObject response) {
                // The trip state is cleared before the rating screen opens, and finish() removes this
                // screen so back cannot reach the collect button again.
                dismissLoading();
                contextHelper.clearTripScreen();
                RateUserActivity.startWithFare(FutureCollectCashActivity.this, rideFare);
                finish();
            }
        });

        // The keys trip_id and amount form the request body. Both values are already strings,
        // built from the ride id and the total fare.
        HashMap<String, String> params = new HashMap<>();
        params.put("trip_id", tripId);
        params.put("amount", cash);

        request.execute(params);
    }

    /**
     * This is the only shown place that sets the "ride_fare" extra that initViews reads. Callers
     * must pass a non-null FareSummary.
     */
    public static void start(Activity context, FareSummary rideFare) {
        Intent starter = new Intent(context, FutureCollectCashActivity.class);
        starter.putExtra("ride_fare", rideFare);
        context.startActivity(starter);
    }
}
