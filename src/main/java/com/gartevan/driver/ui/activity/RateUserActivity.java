/*
 * Shows the summary of a finished ride and lets the driver rate the passenger. onCreate binds the
 * layout, and bindRideData then fills it. The ride comes from an extra or from stored data, and
 * the trip and passenger are parsed from contextHelper. The submit button sends the rating to
 * "driver/giverate", and a successful answer shows a thank-you dialog that returns to the main
 * screen.
 */
package com.gartevan.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityRateUserBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.model.FareSummary;
import com.gartevan.driver.ui.model.RideDetails;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.UserProfile;
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.GlideUtils;
import com.gartevan.driver.utils.JsonUtils;
import com.gartevan.driver.utils.PriceTextUtils;
import app.ui.BaseActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class RateUserActivity extends BaseActivity {

    ActivityRateUserBinding binding;
    private RideRequest currentTrip;
    private UserProfile userProfile;
    private RideDetails rideDetail;

    /**
     * bindRideData reads the ride from this "rideDetailAPIModel" extra, else from the stored trip end.
     */
    public static void startWithRideDetail(Activity activity, RideDetails rideDetail) {
        Intent intent = new Intent(activity, RateUserActivity.class);
        intent.putExtra("rideDetailAPIModel", rideDetail);
        activity.startActivity(intent);
    }

    /**
     * Passes the fare under the "ride_fare" extra key.
     */
    public static void startWithFare(Activity activity, FareSummary fare) {
        Intent intent = new Intent(activity, RateUserActivity.class);
        intent.putExtra("ride_fare", fare);
        activity.startActivity(intent);
    }

    /**
     * Posts trip_id, user_id, rate and review. An error only shows a snackbar, so the driver can
     * submit again; success shows the thank-you dialog.
     */
    private void submitRating(String tripId, String userId, String rate, String review) {
        ApiRequest request = new ApiRequest(this, "driver/giverate");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                pageHelper.showSnackbar(binding.getRoot(), message);
            }

            @Override
            public void onResponse(int rCode, JSONObject jsonObject) {
                dismissLoading();
                showThankYouDialog();
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("trip_id", tripId);
        map.put("user_id", userId);
        map.put("rate", rate);
        map.put("review", review);
        request.execute(map);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_vector_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding.toolbar.toolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onBackPressed();
            }
        });
    }

    private void bindRideData() {
        // The ride comes from the extra or the stored trip end. The current trip and the rider's
        // profile are parsed from preferences.
        rideDetail = (RideDetails) getIntent().getSerializableExtra("rideDetailAPIModel");
        if (rideDetail == null)
            rideDetail = new Gson().fromJson(contextHelper.getFareData(), RideDetails.class);
        currentTrip = JsonUtils.parseOrderDetail(contextHelper);
        userProfile = JsonUtils.parsePassenger(contextHelper);
        binding.tvName.setText(userProfile.getFirstName() + " " + userProfile.getLastName());

        // A start time of 0 means the ride has none, so the request time is shown instead. Either
        // way the text is the day name, day, month and two-digit year, then "at" and a 12-hour
        // time with AM or PM.
        if (rideDetail.getRide().getStartTime() == 0) {
            binding.tvDateTime.setText(DateUtils.formatTimestamp(rideDetail.getRide().getRequestTime(), "EEE, dd MMM yy") + " at " +
                    DateUtils.formatTimestamp(rideDetail.getRide().getRequestTime(), "hh:mm aa"));
        } else {
            binding.tvDateTime.setText(DateUtils.formatTimestamp(rideDetail.getRide().getStartTime(), "EEE, dd MMM yy") + " at " +
                    DateUtils.formatTimestamp(rideDetail.getRide().getStartTime(), "hh:mm aa"));
        }

        binding.tvPickUpLocation.setText(rideDetail.getRide().getLocation().getOrigin().getLocation());
        binding.tvDropOffLocation.setText(rideDetail.getRide().getLocation().getDestination().getLocation());

        // Payment modes of 1 or less show the cash text and icon; any higher mode shows the credit
        // text and the card icon.
        if (rideDetail.getRide().getPaymentMode() <= 1) {
            binding.tvPaymentType.setText(getString(R.string.cash));
            binding.ivPaymentType.setImageResource(R.drawable.ic_cash_small);
        } else {
            binding.tvPaymentType.setText(getString(R.string.credit));
            binding.ivPaymentType.setImageResource(R.drawable.ic_card_small);
        }

        // The total fare is handed to PriceTextUtils in its String.valueOf form.
        PriceTextUtils.setPriceText(binding.tvAmount, String.valueOf(rideDetail.getRide().getFare().getTotalFare()));

        // A null image is replaced by an empty string before it is loaded as a circle.
        GlideUtils.loadCircleImage(Glide.with(this), userProfile.getImage() == null ? "" : userProfile.getImage(), binding.ivUserImage);

        // The rating is truncated to an int, so 3.5 stars shows the label for 3. Values outside 0
        // to 5 leave the label unchanged.
        binding.rbUserRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                switch ((int) rating) {
                    case 0:
                        binding.tvRating.setText(R.string.how_was_your_experience);
                        break;
                    case 1:
                        binding.tvRating.setText(R.string.poor);
                        break;
                    case 2:
                        binding.tvRating.setText(R.string.fair);
                        break;
                    case 3:
                        binding.tvRating.setText(R.string.average);
                        break;
                    case 4:
                        binding.tvRating.setText(R.string.good);
                        break;
                    case 5:
                        binding.tvRating.setText(R.string.excellent);
                        break;
                    default:
                        break;
                }
            }
        });
        binding.btnSubmit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The rating is sent as a float string, so 4 stars becomes "4.0". The review is
                // the trimmed comment and may be empty.
                String rate = String.valueOf(binding.rbUserRating.getRating());
                String review = "" + binding.etComment.getText().toString().trim();
                // The trip id comes from the trip parsed from preferences, not from rideDetail.
                submitRating(String.valueOf(currentTrip.getId()), String.valueOf(userProfile.getId()), rate, review);
            }
        });
    }

    /**
     * The dialog ignores back presses and taps outside it. Done opens the main screen and finishes
     * this one.
     */
    private void showThankYouDialog() {
        final AppCompatDialog dialog = new AppCompatDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_thank_you);

        Button btnOk = dialog.findViewById(R.id.btnDone);
        btnOk.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                MainScreenActivity.start(RateUserActivity.this);
                finish();
            }
        });

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindRideData and setupToolbar use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rate_user);
        bindRideData();
        setupToolbar();
    }

    /**
     * Always slides in from the top and out to the bottom, whatever animations are passed.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }
}
