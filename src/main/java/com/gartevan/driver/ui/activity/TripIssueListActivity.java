/*
 * Shows a summary of one trip with a fixed list of help topics and opens a help screen for the
 * chosen topic. The trip arrives as a serialized RideDetails under the "rideDetailAPIModel" extra.
 * onCreate reads it before filling the summary views, and it fills the topic list before building
 * the adapter, because each later step uses what an earlier one set. Without the extra, only the
 * topic list shows.
 */
package com.gartevan.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.ui.BaseActivity;

import com.bumptech.glide.Glide;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityTripIssueListBinding;
import com.gartevan.driver.ui.adapter.IssueAdapter;
import com.gartevan.driver.ui.model.RideDetails;
import com.gartevan.driver.ui.model.SelectableItem;
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.ArrayList;

public class TripIssueListActivity extends BaseActivity {

    ActivityTripIssueListBinding binding;
    private RideDetails rideDetail;
    IssueAdapter issueAdapter;
    /**
     * Filled by populateView and shared with the adapter and its click handler, which looks up
     * labels by position.
     */
    ArrayList<SelectableItem> issues = new ArrayList<>();
    public static void start(Activity activity, RideDetails rideDetail) {
        Intent intent = new Intent(activity, TripIssueListActivity.class);
        intent.putExtra("rideDetailAPIModel", rideDetail);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trip_issue_list);
        // Must run before populateView, which binds from rideDetail.
        readRideDetail();
        setupToolbar();
        populateView();
        // Runs last so that the adapter receives the five topics already in issues.
        setupIssueList();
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
    private void readRideDetail() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("rideDetailAPIModel")) {
            // The cast requires the extra to be a RideDetails stored as a Serializable, as start
            // does with putExtra.
            rideDetail = (RideDetails) getIntent().getExtras().getSerializable("rideDetailAPIModel");
        }
    }
    private void populateView() {
        issues.add(new SelectableItem("I was involed in an accident"));
        issues.add(new SelectableItem("I lost an item"));
        issues.add(new SelectableItem("Why is the app \"Unable to Determine my location \"?"));
        issues.add(new SelectableItem("Unable to contact riders"));
        issues.add(new SelectableItem("I am not getting trip or delivery request"));
        if (rideDetail != null) {
            // An end time of 0 falls back to the request time; both cases join the two formats
            // with " at ".
            if (rideDetail.getRide().getEndTime() == 0)
                binding.tvDateTime.setText(DateUtils.formatTimestamp(rideDetail.getRide().getRequestTime(), "EEE, dd MMM yy") + " at " + DateUtils.formatTimestamp(rideDetail.getRide().getRequestTime(), "hh:mm aa"));
            else
                binding.tvDateTime.setText(DateUtils.formatTimestamp(rideDetail.getRide().getEndTime(), "EEE, dd MMM yy") + " at " + DateUtils.formatTimestamp(rideDetail.getRide().getEndTime(), "hh:mm aa"));

            // The map image loads only when its URL is not empty, with a fallback drawable if
            // loading fails.
            if (!rideDetail.getRide().getLocation().getImage().isEmpty() && !rideDetail.getRide().getLocation().getImage().equalsIgnoreCase("")) {
                Glide.with(TripIssueListActivity.this).load(rideDetail.getRide().getLocation().getImage()).centerCrop().error(R.drawable.ic_ride_complete).into(binding.ivMap);
            }
            // The currency symbol comes from the stored account info and is followed by a space
            // and the total fare.
            binding.tvAmount.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol() + " " + rideDetail.getRide().getFare().getTotalFare());
            binding.tvPickUpLocation.setText(rideDetail.getRide().getLocation().getOrigin().getLocation());
            binding.tvDropOffLocation.setText(rideDetail.getRide().getLocation().getDestination().getLocation());
            binding.tvCarName.setText(rideDetail.getVehicle().getManufacturer());
            // Payment mode 1 shows the cash label; any other value shows credit.
            if (rideDetail.getRide().getPaymentMode()==1) {
                binding.tvPaymentMode.setText(getString(R.string.cash));
            }
            else {
                binding.tvPaymentMode.setText(getString(R.string.credit));
            }
        }
    }
    private void setupIssueList() {
        issueAdapter = new IssueAdapter(TripIssueListActivity.this, issues) {
            @Override
            public void onItemClick(int position) {
                // Passes the label at the tapped position to the help screen.
                ActivityHelp.start(TripIssueListActivity.this,issues.get(position).getLabel());
            }
        };
        binding.rvIssue.setLayoutManager(new LinearLayoutManager(this));
        binding.rvIssue.setAdapter(issueAdapter);
    }

}
