/*
 * Shows the driver's ratings: the average score, the review count, a list of reviews and five bars
 * giving the share of reviews at each star level, beside the same online/offline switch as the
 * home screen. setupViews wires the list and switch, then loads "driver/myratings"; the response's
 * "Myrating" object gives the totals, and its "Reviews" array, parsed with Gson, feeds both the
 * adapter and the bar counts.
 */
package com.gartevan.driver.ui.vehicle;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.FragmentReviewsBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.adapter.RatingsAdapter;
import com.gartevan.driver.ui.model.Review;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReviewsFragment extends BaseFragment {

    FragmentReviewsBinding binding;

    public static ReviewsFragment newInstance() {
        return new ReviewsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reviews, container, false);
        setupViews();
        return binding.getRoot();
    }


    /**
     * Sends the new flag to "driver/changeonlinestatus" as "Y" or "N". If the request fails, the
     * switch and the stored flag go back and the message is shown.
     */
    private void updateOnlineStatus(boolean isOnline) {
        ApiRequest request = new ApiRequest(activity, "driver/changeonlinestatus");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onResponse(int responseCode, JSONObject response) {

            }

            @Override
            public void onError(int errorCode, String message) {
                // Undoes the change made by the click handler: storage, switch and label return to
                // the state before the tap.
                contextHelper.setOnlineStatus(!isOnline);
                binding.swAvailability.setChecked(!isOnline);
                binding.tvDriverStatus.setText(isOnline ? R.string.off_line : R.string.online);
                pageHelper.showToast(message);
            }
        });

        final HashMap<String, String> params = new HashMap<>();
        params.put("is_online", isOnline ? "Y" : "N");
        request.execute(params);
    }

    private void setupViews() {
        setupListAndToggle();
        loadRatings();
    }

    private void setupListAndToggle() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recycler.getContext(), DividerItemDecoration.VERTICAL);
        binding.recycler.addItemDecoration(dividerItemDecoration);
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no list; setRatings fills it when the response arrives, and
        // onResponse casts the adapter back to RatingsAdapter for that.
        binding.recycler.setAdapter(new RatingsAdapter(context, null) {

        });

        // The initial state comes from the stored flag.
        binding.swAvailability.setChecked(contextHelper.isOnlineStatus());
        binding.tvDriverStatus.setText(contextHelper.isOnlineStatus() ? R.string.online : R.string.off_line);
        binding.swAvailability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (binding.swAvailability.isChecked()) {
                    binding.tvDriverStatus.setText(R.string.online);
                } else {
                    binding.tvDriverStatus.setText(R.string.off_line);
                }
                // Stored before the server answers; updateOnlineStatus restores it on error.
                contextHelper.setOnlineStatus(binding.swAvailability.isChecked());
                updateOnlineStatus(binding.swAvailability.isChecked());
            }
        });
    }

    private void loadRatings() {
        ApiRequest request = new ApiRequest(activity, "driver/myratings");
        request.setView(1, binding.getRoot());
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showLoading(getString(R.string.please_wait));
            }

            @Override
            public void onResponse(int responseCode, JSONObject response) {
                dismissLoading();
                // "Myrating" is read without a null check, so the response has to carry it;
                // "ratings" is the average as a decimal string.
                JSONObject myRating = response.optJSONObject("Myrating");
                String total_ratings = myRating.optString("ratings");
                String total_reviews = myRating.optString("total_reviews");

                // Stays an empty list when there are no reviews, so the adapter and bars below
                // still receive a list.
                ArrayList<Review> ratings = new ArrayList<>();
                final JSONArray reviews = response.optJSONArray("Reviews");
                if (reviews != null && reviews.length() > 0) {
                    binding.tvError.setVisibility(View.GONE);
                    final Gson gson = new Gson();
                    final Type type = new TypeToken<ArrayList<Review>>() {
                    }.getType();
                    // Gson maps each review object to a Review by field name.
                    ratings = gson.fromJson(reviews.toString(), type);
                } else {
                    binding.tvError.setVisibility(View.VISIBLE);
                }
                // A detached fragment stops here, before the totals and bars are written.
                if (!isAdded()) {
                    return;
                }
                // The average is shown with two decimals in the device locale, e.g. "4.5" becomes
                // "4.50", or "4,50" where a comma is the decimal sign; the bar takes the same
                // value, and a non-numeric string makes parseDouble throw.
                binding.tvTotalRatings.setText(String.format(Locale.getDefault(), "%.2f", Double.parseDouble(total_ratings)));
                binding.ratingBar.setRating(Float.parseFloat(total_ratings));
                binding.tvTotalReviews.setText(getString(R.string.s_reviews, total_reviews));
                ((RatingsAdapter) binding.recycler.getAdapter()).setRatings(ratings);
                binding.recycler.setVisibility(View.VISIBLE);
                binding.tvTotalRatings.setVisibility(View.VISIBLE);
                binding.tvTotalReviews.setVisibility(View.VISIBLE);

                // Review counts per star level, filled by rounding each rate to the nearest whole
                // star.
                int star1 = 0;
                int star2 = 0;
                int star3 = 0;
                int star4 = 0;
                int star5 = 0;
                for (int i = 0; i < ratings.size(); i++) {
                    // Math.round rounds halves up, so 4.5 counts as 5 and 4.49 as 4; rates
                    // rounding to 0 or above 5 fall in no bucket.
                    switch (Math.round(ratings.get(i).getRate())) {
                        case 1:
                            star1 = star1 + 1;
                            break;
                        case 2:
                            star2 = star2 + 1;
                            break;
                        case 3:
                            star3 = star3 + 1;
                            break;
                        case 4:
                            star4 = star4 + 1;
                            break;
                        case 5:
                            star5 = star5 + 1;
                            break;
                        default:
                            break;
                    }
                }
                // Each bar shows its bucket's share in percent, e.g. 3 five-star reviews out of 8
                // gives 37.5, rounded to 38. With no reviews the float division 0/0 gives NaN,
                // which Math.round turns into 0, so every bar is empty.
                float per = (float) star1 / ratings.size() * 100;
                binding.seekBarOne.setProgress(Math.round(per));
                per = (float) star2 / ratings.size() * 100;
                binding.seekBarTwo.setProgress(Math.round(per));
                per = (float) star3 / ratings.size() * 100;
                binding.seekBarThree.setProgress(Math.round(per));
                per = (float) star4 / ratings.size() * 100;
                binding.seekBarFour.setProgress(Math.round(per));
                per = (float) star5 / ratings.size() * 100;
                binding.seekBarFive.setProgress(Math.round(per));

            }

            @Override
            public void onError(int errorCode, String message) {
                // The loading indicator is closed and the server's message shown on the root view.
                dismissLoading();
                pageHelper.showSnackbar(binding.getRoot(), message);
            }
        });

        // No parameters are sent with this request.
        final HashMap<String, String> params = new HashMap<>();
        request.execute(params);
    }
}
