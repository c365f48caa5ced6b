/*
 * Lists the driver's upcoming dispatcher trips from the booking/upcomming endpoint and lets the
 * driver open one on the pickup screen or cancel it after confirming. onCreate sets up the
 * toolbar, then the adapter with an empty list, then requests the trips, so the adapter exists
 * before any response fills it. A local broadcast reloads the list while the screen is alive. The
 * empty-state text is recomputed after every load and every successful cancel. When the screen was
 * opened from a notification, pressing back first starts the main screen.
 */
package com.gartevan.driver.ui.activity.dispatcher;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityUpcomingTripBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.adapter.BookingAdapter;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.RideResponse;
import app.ui.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Upcoming trip list for dispatcher-assigned rides.
 * Clicking a trip opens DispatcherTripPickupActivity.
 */
public class DispatcherUpcomingTripActivity extends BaseActivity {

	private BookingAdapter tripAdapter;
	private ActivityUpcomingTripBinding binding;
	/**
	 * True only when the launching Intent carried isFromNotification; it is read in
	 * setupRecyclerView and checked in onBackPressed.
	 */
	private boolean fromNotification;

	/**
	 * Starts the screen with no extras, so fromNotification stays false.
	 */
	public static void start(Activity context) {
		context.startActivity(new Intent(context, DispatcherUpcomingTripActivity.class));
	}

	/**
	 * The position and trip id are captured when a row's cancel is tapped and passed unchanged to
	 * cancelTrip once the driver confirms.
	 */
	private void confirmCancel(final int position, final String tripId) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.cancel_request_title)
				.setMessage(R.string.are_you_sure_you_want_to_cancel_this_request)
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						cancelTrip(position, tripId);
					}
				})
				.create().show();
	}

	private void setupRecyclerView() {

		if (getIntent().getExtras() != null) {
			fromNotification = getIntent().getExtras().getBoolean("isFromNotification", false);
		}

		binding.recycler.setLayoutManager(new LinearLayoutManager(this));
		DividerItemDecoration itemDecorator = new DividerItemDecoration(binding.recycler.getContext(),
				DividerItemDecoration.VERTICAL);
		binding.recycler.addItemDecoration(itemDecorator);
		// Starts empty until loadUpcomingTrips fills it. The anonymous subclass sends row taps to
		// the pickup screen with that row's ride and user, and sends cancel taps to confirmCancel.
		tripAdapter = new BookingAdapter(this, new ArrayList<>()) {
			@Override
			protected void onCancelClick(View view, int position, RideRequest ride) {
				confirmCancel(position, String.valueOf(ride.getId()));
			}

			@Override
			protected void onItemClick(View view, int position,
					RideRequest ride, RideResponse.RideEntry.RiderProfile user) {
				DispatcherTripPickupActivity.start(DispatcherUpcomingTripActivity.this, ride, user);
			}
		};
		binding.recycler.setAdapter(tripAdapter);
	}

	private void setupToolbar() {
		setSupportActionBar(binding.toolbar.toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_vector_back);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	/** Cancel trip via API */
	public void cancelTrip(final int position, final String tripId) {
		ApiRequest request = new ApiRequest(this, "booking/cancelbydriver");
		request.setCallback(new ResponseCallback() {
			@Override
			public void onComplete() {
				showDefaultLoading();
			}

			@Override
			public void onResponse(int statusCode, JSONObject response) {
				dismissLoading();

				// A successful cancel clears every notification this app has posted, not only the
				// one for this trip.
				NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				notificationManager.cancelAll();

				if (tripAdapter != null) {
					// Removes the row at the position captured in confirmCancel, then shows the
					// empty text when nothing is left; cancelling the only trip leaves 0 items and
					// makes tvError visible.
					tripAdapter.removeItem(position);
				}
				assert tripAdapter != null;
				binding.tvError.setVisibility(tripAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onError(int statusCode, String message) {
				// Errors only dismiss loading; the row stays and no message is shown.
				dismissLoading();
			}
		});

		HashMap<String, String> params = new HashMap<>();
		params.put("trip_id", tripId);
		params.put("reason_for_cancel", "sdf");
		request.execute(params);
	}

	/** Load upcoming trips from API */
	public void loadUpcomingTrips() {
		ApiRequest request = new ApiRequest(this, "booking/upcomming");
		request.setCallback(new ResponseCallback() {
			@Override
			public void onComplete() {
				showDefaultLoading();
			}

			@Override
			public void onResponse(int statusCode, JSONObject response) {
				dismissLoading();
				ArrayList<RideResponse.RideEntry> trips = new ArrayList<>();
				// A missing or empty "Upcomming" array leaves trips empty, which clears the
				// adapter and shows tvError.
				JSONArray jArray = response.optJSONArray("Upcomming");
				if (jArray != null && jArray.length() > 0) {
					Gson gson = new Gson();
					// The TypeToken carries the generic list type, so Gson builds RideEntry
					// objects rather than untyped maps.
					Type listType = new TypeToken<ArrayList<RideResponse.RideEntry>>() {
					}.getType();
					trips = gson.fromJson(jArray.toString(), listType);
				}
				tripAdapter.setItems(trips);
				binding.tvError.setVisibility(tripAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onError(int statusCode, String message) {
				dismissLoading();
			}
		});
		// The request carries no parameters, so an empty map is sent.
		request.execute(new HashMap<String, String>());
	}

	@Override
	public void onBackPressed() {
		// Starting the main screen before the default back handling finishes this one means the
		// driver lands on the main screen rather than wherever the back stack leads.
		if(fromNotification){
			MainScreenActivity.start(DispatcherUpcomingTripActivity.this);
		}
		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_upcoming_trip);
		setupToolbar();
		setupRecyclerView();
		loadUpcomingTrips();
		// Registered here and unregistered in onDestroy, so reloads happen only while the activity
		// exists.
		LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("trip_assigned_upcoming_screen_broadcast"));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	/**
	 * Any "trip_assigned_upcoming_screen_broadcast" triggers a full reload of the list.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadUpcomingTrips();
		}
	};
}
