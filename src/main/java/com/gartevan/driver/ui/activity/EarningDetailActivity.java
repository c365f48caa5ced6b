/*
 * Shows a driver's earnings for one day. A TripSummary arrives in the trip extra, and only its
 * request time is used: it dates the header and is sent as both ends of a driver/earning query of
 * type t. The response is mapped by Gson onto EarningsReport, whose totals fill the labels and
 * whose trips fill the list. Tapping a row opens TripHistoryDetailActivity for that trip.
 */
package com.gartevan.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import app.ui.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityEarningDetailBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.adapter.EarningAdapter;
import com.gartevan.driver.ui.model.EarningsReport;
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class EarningDetailActivity extends BaseActivity {

    private ActivityEarningDetailBinding binding;
    private EarningAdapter adapter;
    /**
     * Only its request time is read: it dates the header and sets the bounds of the earnings
     * query.
     */
    private EarningsReport.TripSummary trip;

    /**
     * TripSummary is an inner class, so an EarningsReport instance is created just to build it;
     * only the date is filled in before it is sent as the trip extra.
     */
    public static void startWithDate(Activity activity, long date) {
        Intent intent = new Intent(activity, EarningDetailActivity.class);
        EarningsReport.TripSummary summary = new EarningsReport().new TripSummary();
        summary.setRequestTime(date);
        intent.putExtra("trip", summary);
        activity.startActivity(intent);
    }


    public static void startWithTrip(Activity activity, EarningsReport.TripSummary summary) {

        Intent intent = new Intent(activity, EarningDetailActivity.class);
        intent.putExtra("trip", summary);
        activity.startActivity(intent);
    }

    private void bindSummary(EarningsReport summary) {
        // A null report leaves whatever values were shown before.
        if (summary != null){
            // Each amount is the currency symbol, a space and a two-decimal English-locale figure,
            // so 12.5 shows as the symbol followed by 12.50; the account info is parsed again for
            // each line.
            binding.total.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol()+" "+String.format(Locale.ENGLISH, "%.2f", summary.getEarning().getTotal()));
            binding.cash.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol()+" "+String.format(Locale.ENGLISH, "%.2f", summary.getEarning().getCash()));
            // The credit line shows the bank deposit figure.
            binding.credit.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol()+" "+String.format(Locale.ENGLISH, "%.2f", summary.getEarning().getBankDeposit()));
            binding.totalTrips.setText(String.valueOf(summary.getEarning().getCompletedRides()));
            // Clearing first means a reload replaces the rows instead of adding to them.
            adapter.clear();
            adapter.addAll(summary.getTrips());
        }
    }

    private void setupList() {

        // getSerializableExtra has to find the trip extra, and both start methods put one.
        trip = (EarningsReport.TripSummary) getIntent().getSerializableExtra("trip");
        binding.date.setText(DateUtils.formatTimestamp(trip.getRequestTime(), "EEE, dd MMM, yyyy"));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recycler.getContext(),
                DividerItemDecoration.VERTICAL);
        binding.recycler.addItemDecoration(dividerItemDecoration);
        adapter = new EarningAdapter(new ArrayList<>(), R.layout.row_item_earning_today, this) {
            @Override
            public void onItemClick(EarningsReport.TripSummary summary) {
                // A tapped row opens that trip's history by its id.
                TripHistoryDetailActivity.start(EarningDetailActivity.this, summary.getId());
            }
        };

        binding.recycler.setAdapter(adapter);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.includedToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_vector_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //set click listener
        binding.includedToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void loadEarnings() {


        ApiRequest apiRequest = new ApiRequest(EarningDetailActivity.this, "driver/earning");
        apiRequest.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                // showLoading here is paired with dismissLoading in both onError and onResponse.
                showLoading(getString(R.string.please_wait));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLoading();
                pageHelper.showSnackbar(binding.cash, errorMessage);
            }

            @Override
            public void onResponse(int statusCode, JSONObject response) {
                dismissLoading();
                Gson gson = new GsonBuilder().create();
                // Gson maps the JSON text straight onto EarningsReport fields.
                EarningsReport summary = gson.fromJson(response.toString(), EarningsReport.class);
                bindSummary(summary);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        // The same request time is sent as start_date and end_date, so the range starts and ends
        // at one timestamp.
        params.put("type", "t");
        params.put("start_date", String.valueOf(trip.getRequestTime()));
        params.put("end_date", String.valueOf(trip.getRequestTime()));
        apiRequest.execute(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_earning_detail);
        // setupList must run before loadEarnings, because it reads trip and creates the adapter
        // that bindSummary fills.
        setupList();
        setupToolbar();
        loadEarnings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
