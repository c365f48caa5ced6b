/*
 * Drives the driver's screen for heading to a future ride's pickup point. onCreate reads the
 * stored ride and passenger from contextHelper, fills the bottom sheet and puts a pickup marker on
 * the map. It then connects a Google API client, whose connection triggers a location-settings
 * check and fused location updates, and starts a ten-second trip-status poll. Each location fix
 * asks the server for time and distance to the pickup. A successful trip start stores the server's
 * ride and user data and opens FutureDropOffActivity; a cancel from the button, the back key, the
 * poll or a local broadcast ends on the main screen or in a cancelled dialog.
 */
package com.gartevan.driver.ui.activity.futureride;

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
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import app.ui.BaseActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.common.text.DebugLog;
import com.gartevan.driver.R;
import com.gartevan.driver.YelowTaxiApp;
import com.gartevan.driver.databinding.ActivityPickUpBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.UserProfile;
import com.gartevan.driver.utils.GlideUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the connection callback, failure listener and location listener, so the
 * Google API client and the fused provider call back into this instance.
 */
public class FutureTripPickupActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {


    /**
     * Set in onCreate before setupViews runs; every view read or write in this class goes through
     * it.
     */
    ActivityPickUpBinding binding;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * Fastest update rate in milliseconds given to the location request: 60 * 1000 = 60000, one
     * minute.
     */
    private final long fastestIntervalMs = 60 * 1000;
    /**
     * Stays null until getMapAsync delivers the map; setupMap asks only while it is null, and
     * requestLocationUpdates checks it before turning on the location layer.
     */
    GoogleMap map;
    /**
     * handler and refreshRunnable are created in startPolling and used by onDestroy to remove the
     * pending poll, so startPolling must run before the activity can be destroyed.
     */
    private Handler handler;
    private Runnable refreshRunnable;

    /**
     * Kept between calls so that several cancellation signals, such as a poll hit and a broadcast,
     * reuse a dialog that is already showing instead of stacking new ones.
     */
    private Dialog cancelDialog;

    /**
     * ride and passenger are parsed from contextHelper in setupViews; click handlers, the map
     * callback and the poll read them later without re-parsing.
     */
    private com.gartevan.driver.ui.model.RideRequest ride;
    private UserProfile passenger;


    /**
     * Passes no extras; the ride this screen shows comes from the data stored in contextHelper,
     * not from the intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FutureTripPickupActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Asks the server for travel time and distance from the given position, without a progress
     * indicator because it runs on every location fix.
     */
    private void requestTravelTime(String pickupLat, String pickupLong) {
        ApiRequest request = new ApiRequest(this, "user/timedistance");
        request.setShowProgress(false);

        // Errors and completion are ignored, so time and distance stay hidden until a usable
        // response arrives.
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(int code, String description) {
            }

            @Override
            public void onResponse(int code, JSONObject response) {
                // Each field is parsed in its own try, so a missing or non-numeric duration leaves
                // 0 without also losing the distance.
                if (response != null) {
                    int duration = 0, distance = 0;
                    try {
                        duration = Integer.parseInt(response.optString("duration"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        distance = Integer.parseInt(response.optString("distance"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Integer division truncates: duration 600 shows 10 and 119 shows 1; distance
                    // 2500 shows 2 and 999 shows 0.
                    binding.includedBottomSheet.tvTime.setText(FutureTripPickupActivity.this.getString(R.string.d_min_away, duration / 60));
                    binding.includedBottomSheet.layoutOnRide.tvKm.setText(FutureTripPickupActivity.this.getString(R.string.km, distance / 1000));
                    binding.includedBottomSheet.tvTime.setVisibility(View.VISIBLE);
                    binding.includedBottomSheet.layoutOnRide.tvKm.setVisibility(View.VISIBLE);

                }
            }
        });
        // The ride is read again from contextHelper on each call; when it can't be parsed, both
        // destination coordinates fall back to "0.0".
        RideRequest pickupOrder = JsonUtils.parseOrderDetail(contextHelper);

        HashMap<String, String> attr = new HashMap<>();
        attr.put("pickup_latitude", pickupLat);
        attr.put("pickup_longitude", pickupLong);
        // The server's dropoff pair is filled with the ride's origin, so the result measures from
        // the driver's current position to the pickup point.
        attr.put("dropoff_latitude", pickupOrder != null ? pickupOrder.getLocation().getOrigin().getLatitude() : "0.0");
        attr.put("dropoff_longitude", pickupOrder != null ? pickupOrder.getLocation().getOrigin().getLongitude() : "0.0");
        request.execute(attr);
    }

    /**
     * Hands a geo: URI to whatever app handles ACTION_VIEW; for example 1.5, 2.5 and "Main St"
     * give geo:1.5,2.5?q=Main%20St, with the address encoded as the query.
     */
    private void openMapLocation(String latitude, String longitude, String address) {

        Uri gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(address));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        startActivity(mapIntent);
    }

    /**
     * Tells the server to start the trip; on success the stored ride and passenger data are
     * replaced by the server's Ride and User objects, the drop-off screen opens and this screen
     * finishes.
     */
    private void startTrip(String trip_id) {
        ApiRequest request = new ApiRequest(this, "trip/start");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int errorCode, String description) {
                dismissLoading();
                pageHelper.showSnackbar(binding.includedBottomSheet.getRoot(), description);
            }

            @Override
            public void onResponse(int errorCode, JSONObject response) {
                dismissLoading();
                // Ride is stored before User is read, so a response without User still updates the
                // ride; either JSONException is only logged and the screen moves on regardless.
                try {
                    contextHelper.setRideData(response.getJSONObject("Ride").toString());
                    contextHelper.setPassengerData(response.getJSONObject("User").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                FutureDropOffActivity.start(FutureTripPickupActivity.this);
                finish();
            }
        });

        HashMap<String, String> attr = new HashMap<>();
        attr.put("trip_id", trip_id);
        request.execute(attr);
    }

    /**
     * Reached only from the back-press confirmation, which has already cleared the trip screen state. On
     * error the screen stays and shows the message.
     */
    private void cancelTripOnBack(String trip_id) {
        ApiRequest request = new ApiRequest(this, "trip/cancelbydriver");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int errorCode, String description) {
                dismissLoading();
                pageHelper.showSnackbar(binding.includedBottomSheet.getRoot(), description);
            }

            @Override
            public void onResponse(int errorCode, JSONObject response) {
                dismissLoading();
                MainScreenActivity.start(FutureTripPickupActivity.this);
                finish();
            }
        });
        HashMap<String, String> attr = new HashMap<>();
        attr.put("trip_id", trip_id);
        attr.put("reason_for_cancel", "asda");
        request.execute(attr);

    }

    /**
     * Sends a status query whose errors are ignored; only status 6 or 7 acts, and both lead to the
     * cancelled dialog. Any other value does nothing, including the 0 that optInt returns when the
     * key is missing.
     */
    private void checkTripStatus(String tripId) {
        ApiRequest request = new ApiRequest(this, "trip/status");

        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(int errorCode, String description) {
            }

            @Override
            public void onResponse(int errorCode, JSONObject response) {
                // A null response throws inside this try, and the exception is only logged.
                try {

                    switch (response.optInt("status")) {
                        case 6:
                            onTripCancelled(getString(R.string.trip_cancelled_message));
                            break;
                        case 7:
                            onTripCancelled(getString(R.string.trip_cancelled_message));
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        HashMap<String, String> attr = new HashMap<>();
        attr.put("trip_id", tripId);
        request.execute(attr);
    }

    /**
     * Each cancellation that the status poll detects ends here in showCancelledDialog.
     */
    private void onTripCancelled(String msg) {
        showCancelledDialog();
    }

    /**
     * Only the OK button sends the cancel request; the negative button just closes the dialog and
     * the trip continues.
     */
    private void confirmCancel(String ride_id) {
        new AlertDialog.Builder(this).setTitle(R.string.cancel_request_title)
                .setMessage(R.string.are_you_sure_you_want_to_cancel_this_request)
                .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                sendCancelRequest(ride_id);
            }
        }).create().show();
    }

    /**
     * Cancels the trip at the server. This path resets the stored screen flags only after success,
     * whereas the back-press path clears the trip screen before sending.
     */
    private void sendCancelRequest(String trip_id) {
        ApiRequest request = new ApiRequest(this, "trip/cancelbydriver");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int errorCode, String description) {
                dismissLoading();
                // If the server's error text matches the known ride-cancelled message, ignoring
                // case, the driver confirms a dialog and goes to the main screen; any other error
                // shows a snackbar and keeps the screen open.
                if (description.equalsIgnoreCase(getString(R.string.ride_cancel_message_backend))) {
                    new AlertDialog.Builder(FutureTripPickupActivity.this)
                            .setTitle(R.string.ride_cancelled)
                            .setMessage(description)
                            .setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                    MainScreenActivity.start(FutureTripPickupActivity.this);
                                }
                            }).create().show();
                } else
                    pageHelper.showSnackbar(binding.includedBottomSheet.getRoot(), description);
            }

            @Override
            public void onResponse(int errorCode, JSONObject response) {
                dismissLoading();
                // Because the flags are reset only here, a failed cancel leaves the stored trip
                // state as it was.
                contextHelper.setNewRequestScreen(false);
                contextHelper.clearTripScreen();
                finish();
                MainScreenActivity.start(FutureTripPickupActivity.this);
            }
        });

        HashMap<String, String> attr = new HashMap<>();
        attr.put("trip_id", trip_id);
        attr.put("reason_for_cancel", "test");
        request.execute(attr);
    }

    /**
     * Hides time and distance until the first travel-time response, then binds the stored ride and
     * passenger to the views and click handlers. Both must parse from contextHelper, because their
     * fields are read directly here and in the handlers.
     */
    private void setupViews() {
        binding.includedBottomSheet.tvTime.setVisibility(View.INVISIBLE);
        binding.includedBottomSheet.layoutOnRide.tvKm.setVisibility(View.INVISIBLE);
        contextHelper.setTripScreen(0);
        ride = JsonUtils.parseOrderDetail(contextHelper);
        passenger = JsonUtils.parsePassenger(contextHelper);


        // A null origin gives an empty pickup address.
        binding.pickupAddress.setText("" + (ride.getLocation().getOrigin() == null ? "" : ride.getLocation().getOrigin().getLocation()));
        // A null image URL reaches the loader as an empty string.
        GlideUtils.loadCircleImage(Glide.with(this), passenger.getImage() == null ? "" : passenger.getImage(), binding.includedBottomSheet.layoutOnRide.ivUserImage);
        binding.includedBottomSheet.layoutOnRide.tvName.setText(passenger.getFirstName() + " " + passenger.getLastName());


        binding.includedBottomSheet.layoutOnRide.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper may call callPassenger at once, show the rationale dialog, or ask the
                // system with request code 8.
                FutureTripPermissions.requestCallPermission(FutureTripPickupActivity.this);
            }
        });

        binding.directionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FutureTripPickupActivity.this.openMapLocation(ride.getLocation().getOrigin().getLatitude(), ride.getLocation().getOrigin().getLongitude(), ride.getLocation().getOrigin().getLocation());
            }
        });

        binding.includedBottomSheet.btnStartEndTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status check and the start request are sent together, and neither waits for
                // the other. startTrip reads the ride id again from contextHelper rather than from
                // the ride field.
                checkTripStatus(String.valueOf(ride.getId()));
                FutureTripPickupActivity.this.startTrip(String.valueOf(JsonUtils.parseOrderDetail(contextHelper).getId()));
            }
        });
        binding.includedBottomSheet.btnCancelTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancel(String.valueOf(ride.getId()));
            }
        });

    }

    // Polls the trip status every 10 seconds
    private void startPolling() {
        // The first check runs 10 seconds after this call. The runnable reposts itself after each
        // check, so the loop continues until onDestroy removes it.
        handler = new Handler();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                checkTripStatus(String.valueOf(ride.getId()));
                // Posting again from inside run keeps a 10000 ms gap between sending one check and
                // sending the next; it does not wait for the previous response.
                handler.postDelayed(this, 10000);
            }
        };
        handler.postDelayed(refreshRunnable, 10000);

    }

    /**
     * Clears the stored new-request and trip-screen state even when a dialog is already up, then
     * builds a dialog only if none is showing. For example, a poll hit followed by a broadcast
     * gives one dialog.
     */
    private void showCancelledDialog() {
        contextHelper.setNewRequestScreen(false);
        contextHelper.clearTripScreen();

        if (cancelDialog == null || !cancelDialog.isShowing()) {
            cancelDialog = new Dialog(this);
            cancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cancelDialog.setContentView(R.layout.dialog_booking_cancel);
            cancelDialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                    FutureTripPickupActivity.this.finish();
                }
            });
            // The dialog can't be cancelled, so OK is the only way out, and OK finishes the
            // activity.
            cancelDialog.setCancelable(false);

            cancelDialog.show();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        DebugLog.logError("Google API client connected");
        // Location work starts only after the client connects, because the settings check and
        // fused updates both need a connected client.
        requestLocationUpdates();
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
        DebugLog.logError("onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    @Override
    public void onConnectionSuspended(int cause) {
        DebugLog.logError("Google API client suspended");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each non-null fix sends one travel-time request from that position.
        if (location != null)
            requestTravelTime(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    }

    /**
     * connect returns at once; the outcome arrives in onConnected or onConnectionFailed, and only
     * onConnected starts location work.
     */
    protected synchronized void buildGoogleApiClient() {
        this.googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(com.google.android.gms.location.LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class handles the result first; the helper then acts on code 8 (call) and code
        // 9 (location).
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FutureTripPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Starts ACTION_CALL to the passenger's number only if CALL_PHONE is granted at the moment of
     * the call; otherwise it returns without any message.
     */
    public void callPassenger() {

        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + passenger.getPhoneNo()));
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    public void showCallPermissionMessage() {
        pageHelper.showSnackbar(binding.pickupAddress, getString(R.string.permission_msg_call));
    }

    /**
     * Asks the map fragment for the map only while none is held. When the map is ready, the UI
     * controls are turned off and a marker is placed at the ride's origin at zoom level 18.
     */
    public void setupMap() {
        if (map == null) {
            ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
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

                    // The origin coordinates are stored as strings; a value that isn't a number
                    // makes parseDouble throw inside this callback.
                    LatLng pickup = new LatLng(Double.parseDouble(ride.getLocation().getOrigin().getLatitude()), Double.parseDouble(ride.getLocation().getOrigin().getLongitude()));
                    googleMap.addMarker(new MarkerOptions()
                            .position(pickup)
                            .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_black)));
                    map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(pickup, 18));
                }
            });
        }

    }

    /**
     * Reached from onConnected and from the permission helper's location branch. Builds a
     * high-accuracy request (interval 15000 ms, fastest 60000 ms), checks the device settings
     * against it, and starts fused updates only when the settings pass and fine location is
     * granted.
     */
    public void requestLocationUpdates() {
        // Before buildGoogleApiClient has set the client, this method does nothing.
        if (googleApiClient != null) {

            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(15 * 1000L);
            locationRequest.setFastestInterval(fastestIntervalMs);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            com.google.android.gms.location.LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback<com.google.android.gms.location.LocationSettingsResult>() {
                @Override
                public void onResult(com.google.android.gms.location.LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {
                        // The system settings dialog is launched here, and its answer returns to
                        // onActivityResult with request code 1000.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings need to be changed; let the user resolve it
                            try {
                                status.startResolutionForResult(FutureTripPickupActivity.this, 1000);
                            } catch (IntentSender.SendIntentException ignore) {
                                // If the resolution can't be launched, the error is only logged
                                // and updates do not start.
                                ignore.printStackTrace();
                            }
                            break;
                        // SUCCESS without a fine-location grant starts nothing; other status codes
                        // are ignored.
                        case LocationSettingsStatusCodes.SUCCESS:
                            if (android.support.v4.content.ContextCompat.checkSelfPermission(FutureTripPickupActivity.this,
                                    android.Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) {
                                com.google.android.gms.location.LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, FutureTripPickupActivity.this);
                                if (map != null) map.setMyLocationEnabled(true);
                            }
                    }
                }

            });

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result of the location settings resolution
            case 1000:
                // Only RESULT_OK resumes location work, repeating the SUCCESS branch of
                // requestLocationUpdates with the request built there.
                if (resultCode == Activity.RESULT_OK) {

                    if (android.support.v4.content.ContextCompat.checkSelfPermission(FutureTripPickupActivity.this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        com.google.android.gms.location.LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, FutureTripPickupActivity.this);

                        map.setMyLocationEnabled(true);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it only offers to cancel the trip, and OK goes
        // through cancelTripOnBack.
        new android.support.v7.app.AlertDialog.Builder(this)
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
                        // The trip screen state is cleared before the server answers, so it is
                        // gone even if the cancel request fails; the ride stays stored for its id.
                        contextHelper.clearTripScreen();
                        cancelTripOnBack(String.valueOf(JsonUtils.parseOrderDetail(contextHelper).getId()));
                    }
                })
                .create().show();

    }

    /**
     * The positive button calls openAppSettings and the negative button only closes the dialog;
     * neither asks the system for the permission again.
     */
    public void showPermissionRationale(permissions.dispatcher.PermissionRequest callback) {
        new AlertDialog.Builder(this)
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
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the binding must exist before setupViews, and setupViews must parse
        // the ride before the map callback and the poll read it. The receiver then listens for the
        // local "cancel_trip_broadcast" action.
        super.onCreate(savedInstanceState);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_pick_up);
        setupViews();
        setupMap();
        buildGoogleApiClient();
        startPolling();

        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver, new IntentFilter("cancel_trip_broadcast"));
    }

    @Override
    protected void onDestroy() {
        // Location updates are removed only when requestLocationUpdates built a request;
        // googleApiClient and handler are expected to have been set by onCreate.
        if (locationRequest != null) {
            locationRequest.setNumUpdates(1);
            com.google.android.gms.location.LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
        googleApiClient.disconnect();
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver);
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with YelowTaxiApp.activate in onResume.
        YelowTaxiApp.deactivate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YelowTaxiApp.activate();
    }

    /**
     * Any "cancel_trip_broadcast" intent shows the cancelled dialog; the intent's contents are not
     * read. The receiver is registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showCancelledDialog();
        }
    };

    /**
     * Ignores the animations a caller passes and always uses slide_in_top and slide_out_bottom.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

}
