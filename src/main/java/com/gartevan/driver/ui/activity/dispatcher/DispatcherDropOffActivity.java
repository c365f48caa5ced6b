/*
 * Runs the drop-off stage of a ride for the driver. On create it records trip screen stage 4,
 * reads the stored ride and passenger into the bottom sheet, loads the map with a destination
 * marker, starts a 10-second booking status poll and registers a local cancellation receiver. Once
 * the map is ready a Google API client is built; when it connects, the location settings are
 * checked and each location update requests the remaining time and distance to the destination.
 * Completing the trip reverse-geocodes the last known location, posts it to booking/end and hands
 * the fare to the cash collection screen. Cancellations from the poller or the broadcast share one
 * dialog, back press asks before cancelling, and onDestroy stops the poll, updates, client and
 * receiver.
 */
package com.gartevan.driver.ui.activity.dispatcher;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ui.BaseActivity;
import com.bumptech.glide.Glide;
import com.common.text.DebugLog;
import com.common.ui.AddressLookupTask;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gartevan.driver.R;
import com.gartevan.driver.YelowTaxiApp;
import com.gartevan.driver.databinding.ActivityOnRideBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.model.FareSummary;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.UserProfile;
import com.gartevan.driver.utils.GlideUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Implements the client connection callbacks and the location listener itself, so buildApiClient
 * and requestLocationUpdates register this instance and every fix arrives in onLocationChanged.
 */
public class DispatcherDropOffActivity extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Assigned in onCreate by setContentView before setupViews runs; every view access in this
     * class goes through it.
     */
    ActivityOnRideBinding binding;

    /**
     * Stays null until onMapReady, and initMap only asks for the map while it is null. The client
     * is built only from onMapReady, so the setMyLocationEnabled calls after the settings check
     * find it set.
     */
    private GoogleMap map;
    /**
     * Keeps the last cancellation dialog so showCancelledDialog can tell whether one is already on
     * screen.
     */
    private android.support.v7.app.AlertDialog dialog;
    /**
     * Read from contextHelper in setupViews; the poller, the map marker, the navigation button and
     * the back-press cancel all read its id or destination from here.
     */
    private RideRequest trip;
    private UserProfile passenger;
    /**
     * Created in startStatusPolling together with statusPoller; onDestroy uses both to remove the
     * pending check.
     */
    private Handler handler;
    private Runnable statusPoller;

    /**
     * Launches this screen with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance
     * in the task are closed rather than a second copy being stacked.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DispatcherDropOffActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Posts the driver's position and the stored ride destination to user/timedistance with no
     * progress shown, then fills the time and distance labels. onLocationChanged calls it once per
     * fix, and errors are ignored, so the labels keep their last values.
     */
    private void fetchTimeDistance(String lat, String lng){
        ApiRequest request = new ApiRequest(this, "user/timedistance");
        request.setShowProgress(false);
        request.setCallback(new ResponseCallback(){
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int statusCode, String message) {

            }

            @Override
            public void onResponse(int statusCode, JSONObject object) {
                // A null response leaves the labels untouched and still hidden if no earlier
                // response arrived.
                if(object != null){
                    int duration = 0;
                    try {
                        // A missing or non-numeric duration makes parseInt throw, and the value
                        // stays 0, so the label then shows 0 rather than staying hidden.
                        duration = Integer.parseInt(object.optString("duration"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int distance = 0;
                    try {
                        distance = Integer.parseInt(object.optString("distance"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Integer division truncates: a duration of 754 gives 754 / 60 = 12 for
                    // d_min_away, and a distance of 3950 gives 3950 / 1000 = 3 for the km label.
                    binding.includedBottomSheet.tvTime.setText(getString(R.string.d_min_away, duration / 60));
                    binding.includedBottomSheet.layoutOnRide.tvKm.setText(getString(R.string.km, distance / 1000));

                    // setupViews starts both labels as INVISIBLE; they appear only after the first
                    // non-null response.
                    binding.includedBottomSheet.tvTime.setVisibility(View.VISIBLE);
                    binding.includedBottomSheet.layoutOnRide.tvKm.setVisibility(View.VISIBLE);
                }
            }
        });
        // The ride is read again from contextHelper on every call; if it is null, the destination
        // is sent as 0.0, 0.0.
        RideRequest ride = JsonUtils.parseOrderDetail(contextHelper);
        HashMap<String, String> params = new HashMap<>();
        params.put("pickup_latitude", lat);
        params.put("pickup_longitude", lng);
        params.put("dropoff_latitude", ride != null ? ride.getLocation().getDestination().getLatitude() : "0.0");
        params.put("dropoff_longitude", ride != null ? ride.getLocation().getDestination().getLongitude() : "0.0");
        request.execute(params);
    }

    /**
     * Ends the trip on the server with the drop-off address and coordinates. On success it stores
     * the whole response through contextHelper.setFareData, opens cash collection with the parsed
     * Fare object and finishes; on error a snackbar shows the server message and the screen stays.
     */
    private void endBooking(final String tripId, final String address, final LatLng dropLoc) {
        ApiRequest api = new ApiRequest(this, "booking/end");
        api.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int statusCode, String message) {
                dismissLoading();
                pageHelper.showSnackbar(binding.includedBottomSheet.getRoot(), message);
            }

            @Override
            public void onResponse(int statusCode, JSONObject object) {
                dismissLoading();
                try {
                    Gson gson = new GsonBuilder().create();

                    // The raw response is stored before any parsing, so it is kept even when Ride
                    // or Fare is absent.
                    contextHelper.setFareData(object.toString());

                    // getJSONObject throws JSONException when a key is absent; the catch below
                    // then only logs, and the activity neither navigates nor finishes.
                    JSONObject ride = object.getJSONObject("Ride");
                    JSONObject fare = ride.getJSONObject("Fare");
                    final String fsString = fare.toString();

                    // Gson maps the Fare JSON onto FareSummary before it is passed to the next
                    // screen.
                    DispatcherCollectCashActivity.start(DispatcherDropOffActivity.this,
                            TextUtils.isEmpty(fsString) ? null
                                    : gson.fromJson(fsString, FareSummary.class));
                    // Finishing removes drop-off from the back stack, so leaving cash collection
                    // does not return here.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        HashMap<String, String> params = new HashMap<>();
        params.put("trip_id", tripId);
        params.put("dropoff_location", address);
        params.put("dropoff_latitude", String.valueOf(dropLoc.latitude));
        params.put("dropoff_longitude", String.valueOf(dropLoc.longitude));
        api.execute(params);
    }

    /**
     * Builds a geo URI such as geo:12.5,77.6?q=Main%20St, encoding the label so spaces and symbols
     * survive, and hands it to whichever app handles ACTION_VIEW.
     */
    private void openNavigation(String latitude, String longitude, String label) {
        String geoLoc = "geo:"+latitude+","+longitude+"?q="+Uri.encode(label);
        Uri uri = Uri.parse(geoLoc);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Asks the server to cancel the trip as the driver. Success only finishes this screen; an
     * error shows the server message in a snackbar and the screen stays open.
     */
    private void cancelByDriver(String tripId) {
        ApiRequest api = new ApiRequest(this, "booking/cancelbydriver");
        api.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int statusCode, String message) {
                dismissLoading();
                pageHelper.showSnackbar(binding.includedBottomSheet.getRoot(), message);
            }

            @Override
            public void onResponse(int statusCode, JSONObject object) {
                dismissLoading();
                finish();
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("trip_id", tripId);
        params.put("reason_for_cancel", "asda");
        api.execute(params);
    }

    /**
     * The poller calls this every 10 s. Errors are ignored, and only statuses 6 and 7 change the
     * screen, both by opening the cancellation dialog.
     */
    private void checkBookingStatus(String tripId) {
        ApiRequest api = new ApiRequest(this, "booking/status");
        api.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int statusCode, String message) {

            }

            @Override
            public void onResponse(int statusCode, JSONObject object) {
                try {
                    // optInt returns 0 for a missing or non-numeric status, which matches no case;
                    // a null response throws inside the try and is caught, so it is ignored as
                    // well.
                    int status = object.optInt("status");
                    // statuses 6 and 7 both mean the trip was cancelled
                    switch (status) {
                        case 6:
                            showCancelledDialog(getString(R.string.trip_cancelled_message));
                            break;
                        case 7:
                            showCancelledDialog(getString(R.string.trip_cancelled_message));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("trip_id", tripId);
        api.execute(params);
    }

    /**
     * Clears the stored trip screen state through contextHelper, then shows a dialog that can't be
     * dismissed by tapping outside; its OK finishes this screen and opens the main screen.
     */
    private void showCancelledDialog(String message) {
        contextHelper.setNewRequestScreen(false);
        contextHelper.clearTripScreen();

        // Both the poller and the broadcast receiver can report a cancellation, and the poller
        // repeats every 10 s. This guard keeps those reports from stacking dialogs, although the
        // trip screen state is cleared on every call.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new android.support.v7.app.AlertDialog.Builder(this)
                    .setCancelable(false) // make false if you don't want to cancel dialog by tapping out side
                    .setTitle(R.string.ride_cancelled)
                    .setMessage(message)
                    .setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            di.dismiss();
                            // The poller keeps posting until onDestroy removes it, which happens
                            // after this finish takes effect.
                            finish();
                            MainScreenActivity.start(DispatcherDropOffActivity.this);
                        }
                    }).create();
            dialog.show();
        }
    }

    /**
     * The first check runs 10 000 ms after onCreate, and the runnable reposts itself after each
     * check, so checks repeat every 10 s until onDestroy removes statusPoller. The Handler binds
     * to the looper of the calling thread, here the main thread from onCreate.
     */
    private void startStatusPolling() {
        handler = new Handler();
        statusPoller = new Runnable() {
            @Override
            public void run() {
                // trip is read on each tick, so setupViews must have set it before the first post
                // fires.
                checkBookingStatus(String.valueOf(trip.getId()));
                handler.postDelayed(this, 10_000);
            }
        };
        handler.postDelayed(statusPoller, 10_000);
    }

    /**
     * Records trip screen stage 4 through contextHelper, loads the ride and passenger, and wires
     * the call, direction and complete buttons. It must run before initMap and startStatusPolling,
     * both of which read trip.
     */
    private void setupViews() {
        binding.includedBottomSheet.tvTime.setVisibility(View.INVISIBLE);
        binding.includedBottomSheet.layoutOnRide.tvKm.setVisibility(View.INVISIBLE);
        contextHelper.setTripScreen(4);
        trip = JsonUtils.parseOrderDetail(contextHelper);
        passenger = JsonUtils.parsePassenger(contextHelper);
        // A null destination shows the placeholder text Pick Location instead of a place name.
        binding.dropOffLocation.setText(""+(trip.getLocation().getDestination() == null ? "Pick Location" : trip.getLocation().getDestination().getLocation()));
        // A null image URL is passed to the loader as an empty string.
        GlideUtils.loadCircleImage(Glide.with(this), passenger.getImage() == null ? "" : passenger.getImage(),
                binding.includedBottomSheet.layoutOnRide.ivUserImage);
        binding.includedBottomSheet.layoutOnRide.tvName.setText(passenger.getFirstName()+" "+passenger.getLastName());
        // The call is routed through DropOffPermissionHelper, and onRequestPermissionsResult
        // forwards the grant results back to it.
        binding.includedBottomSheet.layoutOnRide.ivCall.setOnClickListener(v -> DropOffPermissionHelper.requestCallPermission(DispatcherDropOffActivity.this));
        binding.directionIcon.setOnClickListener(v -> openNavigation(trip.getLocation().getDestination().getLatitude(),
                    trip.getLocation().getDestination().getLongitude(), trip.getLocation().getDestination().getLocation()));
        binding.includedBottomSheet.btnCompleteTrip.setOnClickListener(v -> endBookingAtCurrentLocation());
    }

    /**
     * Ends the trip at the device's last known location. That location is reverse-geocoded by
     * AddressLookupTask, and endBooking is called with the address on success or with an empty
     * address on failure, so a geocoding failure does not stop the trip from ending.
     */
    private void endBookingAtCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            DebugLog.logError("Permission Check");
        }
        try {
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            Task<Location> lastLocation = fusedLocationProviderClient.getLastLocation();
            lastLocation.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    dismissLoading();
                    // getLastLocation can succeed with a null result when no fix is cached;
                    // nothing is sent to the server in that case.
                    if (task.isSuccessful() && task.getResult() != null) {
                        Location location = task.getResult();
                        final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        AddressLookupTask lookupTask = new AddressLookupTask(getApplicationContext(),
                                latLng.latitude, latLng.longitude);
                        showLoading(getString(R.string.str_finding_location));
                        lookupTask.setListener(new AddressLookupTask.GeocodeListener() {
                            @Override
                            public void onFailure() {
                                dismissLoading();
                                // The trip id is re-read from contextHelper here instead of being
                                // taken from the trip field.
                                endBooking(String.valueOf(JsonUtils.parseOrderDetail(contextHelper).getId()), "", latLng);
                            }

                            @Override
                            public void onSuccess(String address, String country) {
                                dismissLoading();
                                endBooking(String.valueOf(JsonUtils.parseOrderDetail(contextHelper).getId()), address, latLng);
                            }
                        });

                        lookupTask.start();
                    }
                }
            });

            // Only a network error gets a user message; any other failure just clears the loading
            // indicator.
            lastLocation.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    dismissLoading();
                    if (e instanceof ApiException) {
                        int code = ((ApiException) e).getStatusCode();
                        if (code == CommonStatusCodes.NETWORK_ERROR)
                            Toast.makeText(DispatcherDropOffActivity.this, getText(R.string.no_internet), Toast.LENGTH_SHORT).show();

                    }
                    dismissLoading();
                }
            });
        } catch (SecurityException unlikely) {
            dismissLoading();
            Log.e("Exception: %s", unlikely.getMessage());
        }
    }

    /**
     * Built in buildApiClient only after the map is ready and null until then, which is why
     * requestLocationUpdates and onDestroy check it.
     */
    private GoogleApiClient apiClient;
    /**
     * Set only in requestLocationUpdates; onDestroy removes location updates only when it is
     * non-null.
     */
    private LocationRequest locationRequest;
    /**
     * The fastest update interval, 60 000 ms; the update interval derived from it is 60 000 / 4
     * = 15 000 ms.
     */
    private final long fastestIntervalMs = 60_000;

    /**
     * Only logs; location updates are not requested again from here.
     */
    @Override
    public void onConnectionSuspended(int further) {
        DebugLog.logError("Google API client suspended");
    }

    /**
     * Each non-null fix triggers a new time and distance request, so those requests follow the
     * update interval set in requestLocationUpdates.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            fetchTimeDistance(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }

    /**
     * Starts the settings check and location updates once the client reports it is connected.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        DebugLog.logError("Google API client connected");
        requestLocationUpdates();
    }

    /**
     * Offers to open the app settings so the permission can be granted there; cancelling only
     * dismisses the dialog.
     */
    public void showPermissionRationale(PermissionRequest callback) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.go_permission_settings)
                .setPositiveButton(R.string.str_go_settings, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                })
                .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Only logs the error code; no resolution is attempted, so no location updates follow.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        DebugLog.logError("onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    /**
     * Requests the map asynchronously. In onMapReady it turns off traffic and the UI controls,
     * places a marker on the destination, zooms to level 18 on it and only then builds the API
     * client, so no location work starts before the map field is set.
     */
    public void initMap() {
        if (map == null) {
            MapFragment mapFragment = (MapFragment) getFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;
                    map.setTrafficEnabled(false);
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    map.getUiSettings().setZoomControlsEnabled(false);
                    map.getUiSettings().setRotateGesturesEnabled(false);
                    map.getUiSettings().setMyLocationButtonEnabled(false);
                    map.getUiSettings().setCompassEnabled(false);
                    map.getUiSettings().setTiltGesturesEnabled(false);
                    map.getUiSettings().setIndoorLevelPickerEnabled(false);
                    map.getUiSettings().setMapToolbarEnabled(false);
                    // Destination coordinates are stored as strings and parsed here; a non-numeric
                    // value makes parseDouble throw NumberFormatException.
                    LatLng dropOff = new LatLng(
                            Double.parseDouble(trip.getLocation().getDestination().getLatitude()),
                            Double.parseDouble(trip.getLocation().getDestination().getLongitude()));
                    googleMap.addMarker(
                            new MarkerOptions()
                                    .position(dropOff)
                                    .icon(BitmapDescriptorFactory.
                                            fromResource(R.drawable.ic_marker_black)));

                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(dropOff, 18));
                    buildApiClient();

                }
            });
        }
    }

    /**
     * Registers this activity for the connection callbacks and adds the Places geo data and
     * location APIs. connect returns at once, and the outcome arrives later in onConnected or
     * onConnectionFailed.
     */
    protected synchronized void buildApiClient() {
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(com.google.android.gms.location.places.Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .build();
        apiClient.connect();
    }

    /**
     * Builds a high-accuracy request and asks the settings API whether the device settings satisfy
     * it. On success it starts updates if fine location is granted; when the settings need a
     * change, the system resolution dialog is shown instead. Without a client it does nothing.
     */
    public void requestLocationUpdates() {
        if (apiClient != null) {
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(fastestIntervalMs / 4);
            locationRequest.setFastestInterval(fastestIntervalMs);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);
            // setAlwaysShow asks Play services to show the settings dialog without a never option.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(@NonNull LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // Without fine location permission this case does nothing, and no
                            // permission request is made from here, so no updates arrive.
                            if (ContextCompat.checkSelfPermission(DispatcherDropOffActivity.this,
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) {
                                LocationServices.FusedLocationApi.requestLocationUpdates(
                                        apiClient, locationRequest, DispatcherDropOffActivity.this);
                                map.setMyLocationEnabled(true);
                            }
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // the result comes back in onActivityResult with request code 1000
                            try {
                                status.startResolutionForResult(DispatcherDropOffActivity.this, 1000);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Places the call only when CALL_PHONE is granted; otherwise it returns without any message.
     */
    public void callPassenger() {
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+passenger.getPhoneNo()));
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(callIntent);
        }
    }

    public void showCallPermissionMessage() {
        pageHelper.showSnackbar(binding.dropOffLocation, getString(R.string.permission_msg_call));
    }

    /**
     * Handles the result of the settings resolution started with code 1000. On RESULT_OK it starts
     * the same updates as the SUCCESS case; any other result leaves updates off.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
                    map.setMyLocationEnabled(true);
                }
            }
        }
    }

    /**
     * Registered for cancel_trip_broadcast in onCreate and removed in onDestroy; it shares
     * showCancelledDialog with the poller, so both report a cancellation the same way.
     */
    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            showCancelledDialog(""+message);
        }
    };

    /**
     * Back never leaves the screen directly. It asks for confirmation, and OK cancels the trip
     * through cancelByDriver, which finishes the screen only when the server accepts.
     */
    @Override
    public void onBackPressed() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(R.string.cancel_request_title)
                .setMessage(R.string.are_you_sure_you_want_to_cancel_this_request)
                .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The trip screen state is cleared before the cancel request is sent. If
                        // the request fails, the activity stays open without it; the ride stays stored.
                        contextHelper.clearTripScreen();
                        cancelByDriver(String.valueOf(trip.getId()));
                    }
                }).create().show();
    }

    /**
     * setupViews runs first because it loads trip, which initMap and startStatusPolling both read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_on_ride);
        setupViews();
        initMap();
        startStatusPolling();
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(cancelReceiver, new IntentFilter("cancel_trip_broadcast"));
    }

    /**
     * Updates are removed only when locationRequest is set, meaning requestLocationUpdates ran
     * with a client; the receiver is unregistered before super so no cancellation arrives after
     * teardown.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(statusPoller);
        if (locationRequest != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
        if (apiClient != null) {
            apiClient.disconnect();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver);
        super.onDestroy();
    }

    /**
     * YelowTaxiApp.deactivate here and activate in onResume bracket the time this screen is in the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        YelowTaxiApp.deactivate();
    }

    /**
     * Passes the grant results and this activity to DropOffPermissionHelper, which handles the
     * call permission flow.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DropOffPermissionHelper.handlePermissionResult(DispatcherDropOffActivity.this,
                requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YelowTaxiApp.activate();
    }

    /**
     * The requested animations are ignored; every caller gets slide-in from the top and slide-out
     * to the bottom.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

}
