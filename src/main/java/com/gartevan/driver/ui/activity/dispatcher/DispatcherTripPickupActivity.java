/*
 * Shows the pickup leg of a dispatcher-assigned trip: a map marker at the ride's origin, the
 * passenger's name, a live time and distance readout, and buttons to call, navigate, start or
 * cancel. The ride and passenger arrive as Intent extras from start(). They are read once in
 * setupViews, which onCreate runs before the map, the location client and the 10-second status
 * poll are set up. Location flows from the Play services client through onConnected,
 * requestLocationUpdates and onLocationChanged into updateEta. A cancellation can reach this
 * screen through a status poll or a local broadcast, and both end in showCancelDialog; the
 * driver's own cancel goes through confirmCancel and cancelByDriver.
 */
package com.gartevan.driver.ui.activity.dispatcher;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;

import com.common.text.DebugLog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityPickUpBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.RideResponse;
import app.ui.BaseActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pickup screen for a dispatcher trip.
 * Receives RideRequest and passenger data via Intent extras.
 * Handles: driver location updates, status polling for cancellation,
 * starting the trip, cancel trip.
 */
public class DispatcherTripPickupActivity extends BaseActivity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener {

	/**
	 * Set when onMapReady fires and null until then, which is why requestLocationUpdates checks it
	 * before enabling the my-location layer.
	 */
	GoogleMap googleMap;
	/**
	 * Provides the entry point to Google Play services.
	 */
	private GoogleApiClient apiClient;
	/**
	 * Built in requestLocationUpdates and reused by onActivityResult after a settings resolution;
	 * onDestroy removes location updates only when this is non-null.
	 */
	private LocationRequest locationRequest;
	ActivityPickUpBinding binding;
	private RideRequest ride;
	private RideResponse.RideEntry.RiderProfile passenger;
	/**
	 * The status poll's Handler and runnable are both created in startStatusPolling, and onDestroy
	 * removes the runnable to stop the loop.
	 */
	private Handler handler;
	private Runnable refreshRunnable;
	/**
	 * Kept so showCancelDialog can tell whether a cancel dialog is already showing and avoid
	 * stacking a second one.
	 */
	private Dialog cancelDialog;
	/**
	 * 60 * 1000 = 60000 ms, passed to setFastestInterval in requestLocationUpdates.
	 */
	private final long fastestIntervalMs = 60 * 1000; // 1 min

	/**
	 * The "ride" and "passenger" keys must match the ones setupViews reads back with
	 * getSerializableExtra.
	 */
	public static void start(Activity context, RideRequest ride,
			RideResponse.RideEntry.RiderProfile user) {
		Intent intent = new Intent(context, DispatcherTripPickupActivity.class);
		intent.putExtra("ride", ride);
		intent.putExtra("passenger", user);
		context.startActivity(intent);
	}

	/**
	 * Requests travel time and distance from the driver's current position to the pickup.
	 * Errors are hidden and onError does nothing, so a failed request leaves the last values on
	 * screen.
	 */
	private void updateEta(String startlatitude, String startlongitude) {
		ApiRequest request = new ApiRequest(DispatcherTripPickupActivity.this, "user/timedistance");
		request.setShowErrors(false);
		request.setCallback(new ResponseCallback() {
			@Override
			public void onComplete() {}

			@Override
			public void onResponse(int statusCode, JSONObject response) {
				if (response != null) {
					int duration = 0;
					int distance = 0;

					// Each field is parsed in its own try, so a missing or non-numeric value
					// leaves only that one at 0 and the other is still shown.
					try {
						duration = Integer.parseInt(response.optString("duration"));
					} catch(Exception e) {
						e.printStackTrace();
					}
					try {
						distance = Integer.parseInt(response.optString("distance"));
					} catch(Exception e) {
						e.printStackTrace();
					}

					// Integer division truncates: a duration of 930 becomes 15 and a distance of
					// 4500 becomes 4 in the formatted strings.
					binding.includedBottomSheet.tvTime.setText(getString(R.string.d_min_away , duration/60));
					binding.includedBottomSheet.layoutOnRide.tvKm.setText(getString(R.string.km,distance / 1000));
					// Both views start INVISIBLE in setupViews and become visible only after the
					// first response that has a body.
					binding.includedBottomSheet.tvTime.setVisibility(View.VISIBLE);
					binding.includedBottomSheet.layoutOnRide.tvKm.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onError(int statusCode, String message) {}
		});

		// The driver's current fix goes in as the pickup pair and the ride's origin as the dropoff
		// pair; with no ride, both dropoff values fall back to "0.0".
		HashMap<String, String> params = new HashMap<>();
		params.put("pickup_latitude", startlatitude);
		params.put("pickup_longitude", startlongitude);
		params.put("dropoff_latitude", ride != null ? ride.getLocation().getOrigin().getLatitude() : "0.0");
		params.put("dropoff_longitude", ride != null ? ride.getLocation().getOrigin().getLongitude() : "0.0");
		request.execute(params);
	}

	private void openMapsNavigation(String lat, String lng, String address) {
		// Builds a geo: URI from the coordinates, with the URL-encoded address as the query (lat
		// 1.5 and lng 2.5 give geo:1.5,2.5?q= plus the encoded address), and hands it to whatever
		// app handles ACTION_VIEW.
		String uri = "geo:" + lat + "," + lng + "?q=" + Uri.encode(address);
		Intent navIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		startActivity(navIntent);
	}

	/** Start trip via API */
	private void startTrip(final String tripId) {
		ApiRequest request = new ApiRequest(DispatcherTripPickupActivity.this, "booking/start");

		request.setCallback(new ResponseCallback() {
			@Override
			public void onComplete() {
				showDefaultLoading();
			}

			@Override
			public void onResponse(int statusCode, JSONObject response) {
				// Both the response path and the error path dismiss the loading shown in
				// onComplete.
				dismissLoading();
				// Ride and User JSON are saved through contextHelper for the drop-off screen. If
				// either key is missing, the exception is only printed and the drop-off screen
				// still opens, possibly with Ride saved but not User.
				try {
					contextHelper.setRideData(response.getJSONObject("Ride").toString());
					contextHelper.setPassengerData(response.getJSONObject("User").toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// finish() right after launching drop-off takes the pickup screen off the back
				// stack.
				DispatcherDropOffActivity.start(DispatcherTripPickupActivity.this);
				finish();
			}

			@Override
			public void onError(int statusCode, String message) {
				dismissLoading();
				pageHelper.showSnackbar(binding.includedBottomSheet.getRoot(), message);
			}
		});

		HashMap<String, String> params = new HashMap<>();
		params.put("trip_id", tripId);
		request.execute(params);
	}

	/** Poll trip status to detect cancellation */
	private void pollTripStatus(final String tripId) {
		ApiRequest request = new ApiRequest(this, "booking/status");
		request.setCallback(new ResponseCallback() {
			@Override
			public void onComplete() {}

			@Override
			public void onResponse(int statusCode, JSONObject response) {
				try {
					// optInt gives 0 for a missing status, which matches no case; a null response
					// throws inside the try and is only printed.
					int tripStatus = response.optInt("status");
					// Statuses 6 and 7 both bring up the cancel dialog; any other value is
					// ignored, and the periodic poll carries on.
					switch (tripStatus) {
						case 6:
							showTripCancelled(getString(R.string.trip_cancelled_message));
							break;
						case 7:
							showTripCancelled(getString(R.string.trip_cancelled_message));
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(int statusCode, String message) {}
		});

		HashMap<String, String> params = new HashMap<>();
		params.put("trip_id", tripId);
		request.execute(params);
	}

	private void showTripCancelled(String message) {
		showCancelDialog();
	}

	/** Show confirmation dialog before cancelling */
	private void confirmCancel(final String tripId) {
		// Only the positive button sends the cancel request; the negative one just closes the
		// dialog.
		AlertDialog dialog = new AlertDialog.Builder(this)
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
						cancelByDriver(tripId);
					}
				})
				.create();
		dialog.show();
	}

	/** Cancel trip via API */
	private void cancelByDriver(final String tripId) {
		ApiRequest request = new ApiRequest(this, "booking/cancelbydriver");
		request.setCallback(new ResponseCallback() {
			@Override
			public void onComplete() {
				showDefaultLoading();
			}

			@Override
			public void onResponse(int statusCode, JSONObject response) {
				// A successful cancel clears the trip screen state and new-request flag, then replaces
				// this screen with the main screen.
				dismissLoading();
				contextHelper.setNewRequestScreen(false);
				contextHelper.clearTripScreen();
				finish();
				MainScreenActivity.start(DispatcherTripPickupActivity.this);
			}

			@Override
			public void onError(int statusCode, String message) {
				dismissLoading();
				// An error whose message matches ride_cancel_message_backend, ignoring case, opens
				// a ride_cancelled dialog whose OK returns the driver to the main screen. Any
				// other error shows as a snackbar and leaves this screen open.
				if (message.equalsIgnoreCase(getString(R.string.ride_cancel_message_backend))) {
					new AlertDialog.Builder(DispatcherTripPickupActivity.this)
							.setTitle(R.string.ride_cancelled)
							.setMessage(message)
							.setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									finish();
									MainScreenActivity.start(DispatcherTripPickupActivity.this);
								}
							})
							.create().show();
				} else {
					pageHelper.showSnackbar(binding.includedBottomSheet.getRoot(), message);
				}
			}
		});

		HashMap<String, String> params = new HashMap<>();
		params.put("trip_id", tripId);
		params.put("reason_for_cancel", "test");
		request.execute(params);
	}

	private void setupViews() {
		// Hidden until updateEta gets a response, so no zero readings show before the first
		// location fix.
		binding.includedBottomSheet.tvTime.setVisibility(View.INVISIBLE);
		binding.includedBottomSheet.layoutOnRide.tvKm.setVisibility(View.INVISIBLE);

		// Get ride and passenger from Intent extras
		ride = (RideRequest) getIntent().getSerializableExtra("ride");
		passenger = (RideResponse.RideEntry.RiderProfile) getIntent().getSerializableExtra("passenger");

		// Set pickup address
		binding.pickupAddress.setText("" + (ride.getLocation().getOrigin() == null ? "" : ride.getLocation().getOrigin().getLocation()));

		// Set passenger info
		binding.includedBottomSheet.layoutOnRide.tvName.setText(passenger.getFirstName() + " " + passenger.getLastName());

		// Call passenger button
		binding.includedBottomSheet.layoutOnRide.ivCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The CALL_PHONE permission flow is delegated to TripPickupPermissionHelper, and
				// onRequestPermissionsResult passes its outcome back to the same helper.
				TripPickupPermissionHelper.requestCallPermission(DispatcherTripPickupActivity.this);
			}
		});

		// Navigate to pickup in Maps
		binding.directionIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openMapsNavigation(ride.getLocation().getOrigin().getLatitude(), ride.getLocation().getOrigin().getLongitude(), ride.getLocation().getOrigin().getLocation());
			}
		});

		// Start trip button
		binding.includedBottomSheet.btnStartEndTrip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A status check is sent alongside the start request. The two calls are
				// independent, so a status of 6 or 7 can bring up the cancel dialog while the
				// start request is still in flight.
				pollTripStatus(String.valueOf(ride.getId()));
				startTrip(String.valueOf(ride.getId()));
			}
		});

		// Cancel button
		binding.includedBottomSheet.btnCancelTrip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmCancel(String.valueOf(ride.getId()));
			}
		});
	}

	/** Poll trip status every 10 seconds to detect cancellation */
	private void startStatusPolling() {
		// Created in onCreate, so the Handler is bound to the main thread and each poll runs
		// there. The first poll comes 10 000 ms after creation, and each run schedules the next
		// one 10 000 ms later until onDestroy removes it.
		handler = new Handler();
		refreshRunnable = new Runnable() {
			@Override
			public void run() {
				pollTripStatus(String.valueOf(ride.getId()));
				handler.postDelayed(this, 10000);
			}
		};
		handler.postDelayed(refreshRunnable, 10000);
	}

	@Override
	public void onConnectionSuspended(int i) {
		DebugLog.logError("Google API client suspended");
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			updateEta(String.valueOf(location.getLatitude()),
					String.valueOf(location.getLongitude()));
		}
	}

	@Override
	public void onConnected(Bundle bundle) {
		DebugLog.logError("Google API client connected");
		// On Connected we are allowed to request location updates
		requestLocationUpdates();
	}

	/**
	 * Offers to open the app's settings page through openAppSettings; the cancel button only
	 * dismisses the dialog.
	 */
	public void showSettingsDialog(permissions.dispatcher.PermissionRequest callback) {
		new AlertDialog.Builder(DispatcherTripPickupActivity.this)
				.setMessage(R.string.go_permission_settings)
				.setPositiveButton(R.string.str_go_settings, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openAppSettings();
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		DebugLog.logError("onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
	}

	/**
	 * Builds a GoogleApiClient. Uses the addApi() method to request the LocationServices API.
	 */
	protected synchronized void buildApiClient() {
		// connect() is asynchronous: onConnected or onConnectionFailed reports the outcome, and
		// only onConnected goes on to request location updates.
		apiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Places.GEO_DATA_API)
				.addApi(LocationServices.API)
				.build();

		apiClient.connect();
	}

	public void setupMap() {
		// Setup is skipped once a map exists; getMapAsync hands the map over later, in onMapReady.
		if (googleMap == null) {
			MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
			mapFragment.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap googleMap) {
					DispatcherTripPickupActivity.this.googleMap = googleMap;
					DispatcherTripPickupActivity.this.googleMap.setTrafficEnabled(false);

					DispatcherTripPickupActivity.this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					DispatcherTripPickupActivity.this.googleMap.getUiSettings().setZoomControlsEnabled(false);
					DispatcherTripPickupActivity.this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
					DispatcherTripPickupActivity.this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
					DispatcherTripPickupActivity.this.googleMap.getUiSettings().setCompassEnabled(false);
					DispatcherTripPickupActivity.this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
					DispatcherTripPickupActivity.this.googleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
					DispatcherTripPickupActivity.this.googleMap.getUiSettings().setMapToolbarEnabled(false);

					// The origin coordinates are strings and are parsed to doubles here; both the
					// marker and the zoom-18 camera are placed on the pickup point.
					LatLng latLng = new LatLng(Double.parseDouble(ride.getLocation().getOrigin().getLatitude()), Double.parseDouble(ride.getLocation().getOrigin().getLongitude()));
					googleMap.addMarker(new MarkerOptions()
							.position(latLng)
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_black)));
					DispatcherTripPickupActivity.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
				}
			});
		}
	}

	/** Calls the passenger when the CALL_PHONE permission is granted */
	public void callPassenger() {
		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + passenger.getPhoneNo()));
		// Permission is checked again before ACTION_CALL; without it the method does nothing and
		// gives no feedback.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			startActivity(callIntent);
		}
	}

	public void showCallPermissionMessage() {
		pageHelper.showSnackbar(binding.pickupAddress, getString(R.string.permission_msg_call));
	}

	@SuppressWarnings("ResourceType")
	public void requestLocationUpdates() {
		if (apiClient != null) {
			// Asks for high-accuracy fixes at a 15 000 ms interval, with fastestIntervalMs (60 000
			// ms) as the fastest rate. The device's location settings are checked against this
			// request before subscribing.
			locationRequest = LocationRequest.create();
			locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			locationRequest.setInterval(15 * 1000L);
			locationRequest.setFastestInterval(fastestIntervalMs);

			LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
					.addLocationRequest(locationRequest);

			builder.setAlwaysShow(true);

			LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build())
					.setResultCallback(new ResultCallback<LocationSettingsResult>() {
				@Override
				public void onResult(LocationSettingsResult result) {
					final Status status = result.getStatus();
					switch (status.getStatusCode()) {
						// Updates start only when the settings check succeeds and fine-location
						// permission is held; otherwise nothing is requested and no ETA appears.
						case LocationSettingsStatusCodes.SUCCESS:
							if (ContextCompat.checkSelfPermission(DispatcherTripPickupActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
								LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, DispatcherTripPickupActivity.this);
								if (googleMap != null) googleMap.setMyLocationEnabled(true);
							}
							break;
						case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

							try {
								// Shows the system dialog for changing location settings; its
								// result comes back to onActivityResult under request code 1000.
								status.startResolutionForResult(DispatcherTripPickupActivity.this, 1000);
							} catch (IntentSender.SendIntentException e) {
								e.printStackTrace();
							}
							break;
						default:
							break;
					}
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// 1000 matches the code passed to startResolutionForResult. Only RESULT_OK subscribes,
			// repeating the SUCCESS branch with the same locationRequest.
			case 1000:
				if (resultCode == RESULT_OK) {
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
						LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
						googleMap.setMyLocationEnabled(true);
					}
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_pick_up);
		setupViews();
		setupMap();
		buildApiClient();
		startStatusPolling();

		LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver, new IntentFilter("cancel_trip_broadcast"));
	}

	@Override
	protected void onDestroy() {
		// Location updates are removed only if a request was built. Then the client disconnects,
		// the receiver is unregistered and the poll runnable is removed, so no poll runs after
		// destruction.
		if (locationRequest != null) {
			locationRequest.setNumUpdates(1);
			LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
		}
		apiClient.disconnect();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver);
		handler.removeCallbacks(refreshRunnable);
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		TripPickupPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
	}

	/**
	 * Registered in onCreate for the local "cancel_trip_broadcast"; any such broadcast shows the
	 * cancel dialog, whatever extras it carries.
	 */
	private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showCancelDialog();
		}
	};

	private void showCancelDialog() {
		// Trip state is cleared on every call, even when a dialog is already on screen.
		contextHelper.setNewRequestScreen(false);
		contextHelper.clearTripScreen();

		// A new dialog is built only when none is showing, so repeated polls or broadcasts do not
		// stack dialogs.
		if (cancelDialog == null || !cancelDialog.isShowing()) {
			cancelDialog = new Dialog(this);
			cancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			cancelDialog.setContentView(R.layout.dialog_booking_cancel);
			cancelDialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					cancelDialog.dismiss();
					finish();
				}
			});
			// Not cancelable, so back or an outside touch cannot close it. Only OK closes it, and
			// OK also finishes the activity.
			cancelDialog.setCancelable(false);
			cancelDialog.show();
		}
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		// Ignores the requested animations and always uses slide_in_top and slide_out_bottom.
		super.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
	}
}
