/*
 * Shows the summary of a just-finished trip and waits for a payment-done signal before letting the
 * driver move on to rating the rider. On create it sets the payment screen flag, fetches the trip
 * detail from the "trip/detail" endpoint using the id from the stored order detail, and registers
 * a local broadcast receiver. The response fills the user, time, route, fare, duration and
 * distance views and keeps the parsed RideDetails in a field. The receiver swaps the waiting views
 * for the proceed button, and a click on that button hands the stored RideDetails to
 * RateUserActivity.
 */
package com.gartevan.driver.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import app.ui.BaseActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gartevan.driver.R;
import com.gartevan.driver.YelowTaxiApp;
import com.gartevan.driver.databinding.ActivityRideCompletedBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.model.RideDetails;
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.GlideUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class RideCompletedActivity extends BaseActivity implements View.OnClickListener {
    private ActivityRideCompletedBinding binding;

    /**
     * Set by the latest trip detail response and null until one arrives or when the response is
     * empty; the proceed button passes it on as is.
     */
    private RideDetails rideDetail;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RideCompletedActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Runs on each "payment_done_broadcast" local broadcast: it hides the loader and the waiting
     * text, then shows the proceed button and the payment-done label. It writes to binding, so it
     * relies on onCreate binding the layout before registering it.
     */
    private BroadcastReceiver paymentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            binding.mkLoader.setVisibility(View.GONE);
            binding.tvWaitingBlue.setVisibility(View.GONE);
            binding.btnProceed.setVisibility(View.VISIBLE);
            binding.tvPaymentDone.setVisibility(View.VISIBLE);
        }
    };

    private void loadRideDetail(String tripId) {

        ApiRequest apiRequest = new ApiRequest(this, "trip/detail");
        apiRequest.setCallback(new ResponseCallback() {

            @Override
            public void onComplete() {
                // Shows the shared loading indicator; both onError and onResponse dismiss it.
                showDefaultLoading();
            }

            @Override
            public void onError(int httpCode, String msg) {
                dismissLoading();
                pageHelper.showSnackbar(binding.tvAmount, msg);
            }

            @Override
            public void onResponse(int httpCode, JSONObject result) {
                dismissLoading();
                try {
                    // The main content and footer become visible before parsing, so they stay
                    // shown even if a later step throws.
                    binding.llMain.setVisibility(View.VISIBLE);
                    binding.relFooter.setVisibility(View.VISIBLE);
                    Gson gson = new GsonBuilder().create();
                    rideDetail = TextUtils.isEmpty(result.toString()) ? null : gson.fromJson(result.toString(), RideDetails.class);
                    if (rideDetail != null) {
                        // A null user image is replaced with an empty string before it is handed
                        // to the circle image loader.
                        String photo = rideDetail.getUser().getImage() == null ? "" : rideDetail.getUser().getImage();
                        GlideUtils.loadCircleImage(Glide.with(RideCompletedActivity.this),
                                photo, binding.ivUserImage);

                        binding.tvUserName.setText(rideDetail.getUser().getFirstName() + " " + rideDetail.getUser().getLastName());
                        // Both parts come from the ride's end time, formatted with two different
                        // patterns and joined with " at ".
                        binding.tvDateTime.setText(DateUtils.formatTimestamp(rideDetail.getRide().getEndTime(), "EEE, MMM dd") + " at " + DateUtils.formatTimestamp(rideDetail.getRide().getEndTime(), "hh:mm aa"));
                        binding.tvTripId.setText("ID : " + rideDetail.getRide().getId());
                        binding.tvPickUpLocation.setText(rideDetail.getRide().getLocation().getOrigin().getLocation());
                        binding.tvDropOffLocation.setText(rideDetail.getRide().getLocation().getDestination().getLocation());
                        // The currency symbol comes from the stored account info, not from the
                        // trip, and is followed by a space and the total fare.
                        binding.tvAmount.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol() + " " + rideDetail.getRide().getFare().getTotalFare());
                        binding.tvDuration.setText(DateUtils.formatDuration(rideDetail.getRide().getStartTime(), rideDetail.getRide().getEndTime()));
                        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                        // language, so a distance of 3.456 shows as "3.46 km".
                        binding.tvDistance.setText(String.format(Locale.ENGLISH, "%.2f km", rideDetail.getRide().getDistance()));
                    }
                } catch (Exception e) {
                    // Any failure while parsing or binding, such as a missing nested object, is
                    // only printed; the loader has already been dismissed by then.
                    e.printStackTrace();
                }
            }
        });

        HashMap<String, String> data = new HashMap<>();
        data.put("trip_id", tripId);

        apiRequest.execute(data);
    }

    private void setupViews() {
        // Marks the stored state as being on the payment screen; nothing in this class resets it.
        contextHelper.setOnPaymentScreen(true);

        binding.btnProceed.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnProceed:
                RateUserActivity.startWithRideDetail(this, rideDetail);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ride_completed);
        setupViews();

        // The trip id comes from the order detail parsed out of stored state, turned from its
        // numeric form into the string the request map needs.
        loadRideDetail(String.valueOf(JsonUtils.parseOrderDetail(contextHelper).getId()));

        // Registered only after the layout is bound, because the receiver writes to binding;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(paymentReceiver,
                new IntentFilter("payment_done_broadcast"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(paymentReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with YelowTaxiApp.activate in onResume, so the two calls bracket the time this
        // screen is in the foreground.
        YelowTaxiApp.deactivate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YelowTaxiApp.activate();
    }
}
