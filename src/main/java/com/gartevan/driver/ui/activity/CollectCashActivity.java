/*
 * Shows the fare breakdown passed through start and, when collect is tapped, reports the total for
 * the current trip to "trip/collectcash". The fare comes from the intent, while the trip and
 * passenger come from data parsed out of contextHelper. On success it clears the trip screen
 * state, opens RateUserActivity with the same fare and finishes. On error it stays and shows the
 * message. onResume sets the trip screen to 3 in contextHelper each time the activity comes
 * forward.
 */
package com.gartevan.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import app.ui.BaseActivity;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityCollectCashBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.model.FareSummary;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.UserProfile;
import com.gartevan.driver.utils.JsonUtils;
import com.gartevan.driver.utils.PriceTextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class CollectCashActivity extends BaseActivity {

    /**
     * FareSummary goes as a Serializable extra under "ride_fare", the key initViews reads back.
     */
    public static void start(Activity activity, FareSummary fareSummary) {
        Intent starter = new Intent(activity, CollectCashActivity.class);
        starter.putExtra("ride_fare", fareSummary);
        activity.startActivity(starter);
    }

    ActivityCollectCashBinding binding;

    private RideRequest currentTrip;
    private UserProfile userProfile;
    private FareSummary rideFare;

    /**
     * Loading is dismissed on both outcomes. On success, clearTripScreen runs before
     * RateUserActivity starts, so the stored trip screen is reset ahead of the rating step.
     */
    private void collectCash(String tripId, String amount) {
        ApiRequest request = new ApiRequest(this, "trip/collectcash");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int errorCode, String message) {
                dismissLoading();
                pageHelper.showSnackbar(binding.getRoot(), message);
            }

            @Override
            public void onResponse(int responseCode, JSONObject response) {
                dismissLoading();

                contextHelper.clearTripScreen();
                RateUserActivity.startWithFare(CollectCashActivity.this, rideFare);
                finish();
            }
        });

        HashMap<String, String> params = new HashMap<>();

        params.put("trip_id", tripId);
        params.put("amount", amount);

        request.execute(params);
    }

    private void initViews() {
        // There is no null check, so the activity needs the "ride_fare" extra; the four price
        // fields below dereference rideFare.
        rideFare = (FareSummary) getIntent().getSerializableExtra("ride_fare");

        // Trip and passenger info come from stored data in contextHelper, not from the intent.
        currentTrip = JsonUtils.parseOrderDetail(contextHelper);
        userProfile = JsonUtils.parsePassenger(contextHelper);

        // Each amount is turned into a String and handed to PriceTextUtils for display. The total
        // shown here is the same value later sent as "amount".
        PriceTextUtils.setPriceText(binding.tvTripFare
                , String.valueOf(rideFare.getTripFare()));
        PriceTextUtils.setPriceText(binding.tvFee
                , String.valueOf(rideFare.getCabeFare()));
        PriceTextUtils.setPriceText(binding.tvServiceTax
                , String.valueOf(rideFare.getServiceTax()));
        PriceTextUtils.setPriceText(binding.tvTotal
                , String.valueOf(rideFare.getTotalFare()));

        binding.btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read at tap time, so the request carries the trip id parsed in
                // initViews and the displayed total.
                collectCash(String.valueOf(currentTrip.getId())
                        , String.valueOf(rideFare.getTotalFare()));
            }
        });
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
        contextHelper.setTripScreen(3);
    }

    /**
     * Any transition requested on this activity is replaced by a slide in from the top and a slide
     * out to the bottom, whatever animations the caller passes.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }
}
