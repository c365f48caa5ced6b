/*
 * Shows the full breakdown of one past trip, fetched from the "trip/detail" endpoint with the trip
 * id passed in the intent. The id travels under the "riderId" extra: start writes it and
 * loadFromIntent reads it, with 0 as the default. Once the response is parsed into RideDetails,
 * bindRideDetail fills the date, map image, route and fare lines and wires the help link. The help
 * link passes the same RideDetails on to the issue list screen.
 */
package com.gartevan.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ui.BaseActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityTripHistoryDetailBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.model.RideDetails;
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class TripHistoryDetailActivity extends BaseActivity implements View.OnClickListener {
    private ActivityTripHistoryDetailBinding binding;

    /**
     * Holds the parsed response; the help click passes this object on.
     */
    private RideDetails rideDetail;

    public static void start(Activity activity, int tripId) {
        Intent intent = new Intent(activity, TripHistoryDetailActivity.class);
        intent.putExtra("riderId", tripId);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trip_history_detail);

        setupToolbar();
        loadFromIntent();
    }

    private void loadFromIntent() {
        int tripId = getIntent().getIntExtra("riderId", 0);
        loadRideDetail(String.valueOf(tripId));
    }


    private void bindRideDetail(RideDetails rideDetail) {


        if (rideDetail != null) {
            binding.scrollView.setVisibility(View.VISIBLE);
            // An end time of 0 falls back to the request time, and the two parts are then joined
            // with ", " instead of " at ".
            if (rideDetail.getRide().getEndTime() == 0)
                binding.tvDateTime.setText(DateUtils.formatTimestamp(rideDetail.getRide().getRequestTime(), "EEE, dd MMM yy") + ", "+ DateUtils.formatTimestamp(rideDetail.getRide().getRequestTime(), "hh:mm aa"));
            else
                binding.tvDateTime.setText(DateUtils.formatTimestamp(rideDetail.getRide().getEndTime(), "EEE, dd MMM yy") + " at " + DateUtils.formatTimestamp(rideDetail.getRide().getEndTime(), "hh:mm aa"));
            // The map image loads only when its URL is not empty, and the ride-complete drawable
            // shows if loading fails; a null URL would throw, and the catch in onResponse absorbs
            // that.
            if (!rideDetail.getRide().getLocation().getImage().isEmpty() && !rideDetail.getRide().getLocation().getImage().equalsIgnoreCase("")) {
                Glide.with(TripHistoryDetailActivity.this).load(rideDetail.getRide().getLocation().getImage()).centerCrop().error(R.drawable.ic_ride_complete).into(binding.ivMap);
            }
            binding.tvPickUpLocation.setText(rideDetail.getRide().getLocation().getOrigin().getLocation());
            binding.tvDropOffLocation.setText(rideDetail.getRide().getLocation().getDestination().getLocation());
            // Each fare line reads the account info again for its currency symbol and joins it
            // with a space to the matching fare field.
            binding.tvAmount.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol() + " " + rideDetail.getRide().getFare().getTotalFare());
            binding.tvTripFare.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol()+" "+rideDetail.getRide().getFare().getTripFare());
            binding.tvCabFare.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol()+" "+rideDetail.getRide().getFare().getCabeFare());
            binding.tvServiceTax.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol()+" "+rideDetail.getRide().getFare().getServiceTax());
            binding.tvTotal.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol()+" "+rideDetail.getRide().getFare().getTotalFare());
            binding.tvPickUpLocation.setText(rideDetail.getRide().getLocation().getOrigin().getLocation());
            binding.tvDropOffLocation.setText(rideDetail.getRide().getLocation().getDestination().getLocation());

            // Distance and duration appear only for status 8; every other status hides that row.
            if(rideDetail.getRide().getStatus() == 8) {
                binding.llDistDuration.setVisibility(View.VISIBLE);
                binding.tvDuration.setText(DateUtils.formatDuration(rideDetail.getRide().getStartTime(), rideDetail.getRide().getEndTime()));
                // Uses the device locale, so the decimal separator follows it; under a German
                // locale, 3.456 shows as "3,46 km".
                binding.tvDistance.setText(String.format(Locale.getDefault(), "%.2f", rideDetail.getRide().getDistance()) + " km");
            } else {
                binding.llDistDuration.setVisibility(View.GONE);
            }

            // Help is wired only after a non-null detail is bound, so it cannot open the issue
            // list before there is data.
            binding.tvHelp.setOnClickListener(this);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_vector_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadRideDetail(String tripId) {

        ApiRequest apiRequest = new ApiRequest(this, "trip/detail");
        apiRequest.setCallback(new ResponseCallback() {

            @Override
            public void onComplete() {
                // Shows the shared loader; onError and onResponse each dismiss it.
                showDefaultLoading();
            }

            @Override
            public void onError(int httpCode, String msg) {
                dismissLoading();
                // The error message appears in a snackbar anchored to the amount view.
                pageHelper.showSnackbar(binding.tvAmount, msg);
            }

            @Override
            public void onResponse(int httpCode, JSONObject result) {
                dismissLoading();
                try {
                    Gson gson = new GsonBuilder().create();
                    rideDetail = TextUtils.isEmpty(result.toString()) ? null : gson.fromJson(result.toString(), RideDetails.class);

                    // Called inside the try, so any exception thrown while binding is only
                    // printed.
                    bindRideDetail(rideDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        HashMap<String, String> data = new HashMap<>();
        data.put("trip_id", tripId);

        apiRequest.execute(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvHelp:
                TripIssueListActivity.start(TripHistoryDetailActivity.this, rideDetail);
                break;
        }
    }
}
