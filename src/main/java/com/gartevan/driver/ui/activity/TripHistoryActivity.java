/*
 * Lists the driver's past trips, or only today's trips when the "isToday" extra is true, loading
 * them page by page from the "trip/mytrip" endpoint. The first page loads in onCreate. Each
 * response appends its rows to the adapter and stores the server's last-page flag, and a scroll
 * listener asks for the next page when the list nears its end and that flag is "N". The listener
 * and the request callbacks share the paging state: the offset advances before each page request,
 * and isLoading blocks further requests until a response or an error clears it. Tapping a trip
 * opens its detail screen.
 */
package com.gartevan.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.ui.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityTripHistoryBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.adapter.TripsHistoryAdapter;
import com.gartevan.driver.ui.model.RideHistory;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TripHistoryActivity extends BaseActivity {

    private ActivityTripHistoryBinding binding;

    private TripsHistoryAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Server's last-page flag. It starts as "Y", so scrolling cannot request more until the first
     * response sets it.
     */
    private String lastPage="Y";
    /**
     * Start index sent with the next request; it grows by pageLimit for each page.
     */
    private int offset = 0;

    private int pageLimit = 10;
    /**
     * How many rows before the end of the list trigger the next page.
     */
    private int prefetchThreshold = 5;

    private boolean isLoading;
    private int totalItemCount, lastVisibleItem;

    private boolean todayOnly = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trip_history);

        setupToolbar();
        setupRecyclerView();

        loadTrips();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TripHistoryActivity.class);
        activity.startActivity(intent);
    }


    private void setupRecyclerView(){
        if(getIntent().getExtras() != null) {
            // Read here, before the first loadTrips call in onCreate, because each request sends
            // it as is_today.
            todayOnly = getIntent().getExtras().getBoolean("isToday", false);
            if(todayOnly)
                binding.tvTitle.setText("Today's Trips");
        }

        layoutManager = new LinearLayoutManager(this);
        binding.recycler.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recycler.getContext(),
                DividerItemDecoration.VERTICAL);
        binding.recycler.addItemDecoration(dividerItemDecoration);

        adapter = new TripsHistoryAdapter(this, new ArrayList<RideHistory.RideHistoryItem>()) {
            @Override
            protected void onItemClick(View view, int position, RideHistory.RideHistoryItem.HistoricRide model, RideHistory.RideHistoryItem item) {
                // Opens the detail screen by the ride id of the tapped item; the model argument is
                // not used.
                TripHistoryDetailActivity.start(TripHistoryActivity.this, item.getRide().getId());
            }
        };
        binding.recycler.setAdapter(adapter);

        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Example: with 10 rows loaded and the last visible row at index 5, 10 <= 5 + 5
                // holds, so if lastPage is "N" the offset moves from 0 to 10 and the second page
                // is requested.
                if(!isLoading && totalItemCount <= (lastVisibleItem + prefetchThreshold) && lastPage.equalsIgnoreCase("N")){
                    offset += pageLimit;

                    loadTrips();

                    // Set after loadTrips returns; onResponse or onError clears it.
                    isLoading = true;
                }
            }
        });
    }

    private void setupToolbar(){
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

    public void loadTrips(){

        ApiRequest apiRequest = new ApiRequest(this, "trip/mytrip");
        apiRequest.setCallback(new ResponseCallback() {

            @Override
            public void onComplete() {
                // The first page shows the full-screen loader; later pages show only the inline
                // progress bar.
                if(offset == 0)
                    showDefaultLoading();
                else
                    binding.progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError(int httpCode, String msg) {
                dismissLoading();
                binding.progressBar.setVisibility(View.GONE);
                isLoading = false;
                // The failed page's start index is taken back, so the next scroll asks for it again.
                if(offset > 0)
                    offset -= pageLimit;
            }

            @Override
            public void onResponse(int httpCode, JSONObject result) {
                dismissLoading();
                binding.progressBar.setVisibility(View.GONE);
                isLoading = false;
                Gson gson = new GsonBuilder().create();

                RideHistory rideHistory  = gson.fromJson(result.toString(), RideHistory.class);
                // Updated with every page, so the listener stops paging once the server no longer
                // reports "N".
                lastPage = rideHistory.getLast();
                // New rows are appended to the existing ones, not swapped in for them.
                adapter.addTrips(rideHistory.getHistory());

                // The empty-state text shows only when no rows have been loaded at all.
                binding.tvError.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });

        HashMap<String, String> data = new HashMap<>();
        // For example, the third page sends start=20 with limit=10.
        data.put("start", String.valueOf(offset));
        data.put("limit", String.valueOf(pageLimit));
        data.put("is_today", (todayOnly) ? "Y" : "N");

        apiRequest.execute(data);
    }



}
