/*
 * Drives the driver's pickup stage of a trip, using ride and passenger data that contextHelper
 * already holds rather than Intent extras. onCreate must run setupViews first, because it parses
 * the trip, fills pickupLatitude/pickupLongitude and wires the buttons; setupMap and the 10-second
 * status poll both read that state. Expanding the bottom sheet fetches the last known location,
 * fits the map around it and the pickup point, then asks the server for ETA and distance. Three
 * paths end the screen: starting the ride leads to DropOffActivity, a driver cancel leads to
 * MainScreenActivity, and a rider cancel (trip status 6 or 7, or the local
 * "cancel_trip_broadcast") shows a blocking dialog.
 */
package com.gartevan.driver.ui.activity;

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
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.gartevan.driver.R;
import com.gartevan.driver.YelowTaxiApp;
import com.gartevan.driver.databinding.ActivityPickUpBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.UserProfile;
import com.gartevan.driver.utils.GlideUtils;
import com.gartevan.driver.utils.JsonUtils;
import com.common.text.DebugLog;
import app.ui.BaseActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Shown after the driver accepts a ride request. Shows the pickup location on a map and lets the
 * driver navigate there, call the rider, start the trip or cancel it.
 */
public class TripPickupActivity extends BaseActivity {
    private ActivityPickUpBinding binding;
    private FusedLocationProviderClient locationClient;
    /**
     * Null until onMapReady runs; fitMapToBounds and onActivityResult use it and need the map to
     * be ready first.
     */
    private GoogleMap mMap;
    /**
     * Null until the first successful last-location lookup; fitMapToBounds leaves it out of the
     * bounds while it is null.
     */
    private LatLng currentLocation;
    private BottomSheetBehavior bottomSheetBehavior;
    private RideRequest tripInfo;
    private UserProfile passenger;

    /**
     * Created in startStatusPolling from onCreate, so onDestroy can always remove pollRunnable
     * from it.
     */
    private Handler handler;
    private Runnable pollRunnable;
    /**
     * Kept so that a second cancel signal does not stack another dialog on one that is already
     * showing.
     */
    private Dialog cancelDialog;
    /**
     * Left at the default 0.0 when the trip has no origin, so the marker and ETA then use the
     * point 0,0.
     */
    private double pickupLatitude;
    private double pickupLongitude;

    /**
     * A rider cancellation can arrive by this local broadcast or by the status poll, and both
     * paths end in the same dialog.
     */
    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showCancelDialog();
        }
    };

    public TripPickupActivity() {
    }

    /**
     * Adds no extras, because the screen reads the trip and passenger from contextHelper in
     * setupViews.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TripPickupActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Shows the ETA and distance between the given coordinates and the ride location held in
     * pickupLatitude/pickupLongitude. A null response leaves the views unchanged.
     */
    private void fetchEtaToPickup(String latitude, String longitude) {
        // Progress is kept off the global loader; the time and distance fields get their own
        // spinners in the callbacks below.
        ApiRequest request = new ApiRequest(this, "user/timedistance");
        request.setShowProgress(false);
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                // The onComplete hook puts both fields into loading state by showing the spinners
                // and hiding the text.
                binding.includedBottomSheet.progressBarForTime.setVisibility(View.VISIBLE);
                binding.includedBottomSheet.tvTime.setVisibility(View.INVISIBLE);
                binding.includedBottomSheet.layoutOnRide.progressBarForDistance.setVisibility(View.VISIBLE);
                binding.includedBottomSheet.layoutOnRide.tvKm.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(int code, String message) {
                // On error the spinners are hidden, but the text views stay invisible, so the
                // fields show nothing.
                binding.includedBottomSheet.progressBarForTime.setVisibility(View.INVISIBLE);
                binding.includedBottomSheet.layoutOnRide.progressBarForDistance.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(int code, JSONObject response) {
                if (response != null) {
                    int duration = 0;
                    try {
                        // A missing or non-numeric value makes parseInt throw, which is caught and
                        // leaves 0, so the view then shows 0 min away.
                        duration = Integer.parseInt(response.optString("duration"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    int distance = 0;
                    try {
                        distance = Integer.parseInt(response.optString("distance"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //  1 min = 60 s
                    int mins = duration / 60;
                    // Integer division truncates, e.g. duration 754 gives 754 / 60 = 12 minutes.
                    binding.includedBottomSheet.tvTime.setText(getString(R.string.d_min_away, mins));
                    // Distance is also truncated by integer division, e.g. 2350 / 1000 = 2, so
                    // anything under 1000 shows as 0 km.
                    binding.includedBottomSheet.layoutOnRide.tvKm.setText(getString(R.string.km, (distance / 1000)));

                    binding.includedBottomSheet.progressBarForTime.setVisibility(View.INVISIBLE);
                    binding.includedBottomSheet.layoutOnRide.progressBarForDistance.setVisibility(View.INVISIBLE);
                    binding.includedBottomSheet.tvTime.setVisibility(View.VISIBLE);
                    binding.includedBottomSheet.layoutOnRide.tvKm.setVisibility(View.VISIBLE);
                }
            }
        });

        JsonUtils.parseOrderDetail(contextHelper);

        // The driver's current position is sent as the pickup pair and the trip's pickup point as
        // the dropoff pair, so the server measures the drive to the rider.
        HashMap<String, String> data = new HashMap<>();
        data.put("pickup_latitude", latitude);
        data.put("pickup_longitude", longitude);
        data.put("dropoff_latitude", String.valueOf(pickupLatitude));
        data.put("dropoff_longitude", String.valueOf(pickupLongitude));
        request.execute(data);
    }

    /**
     * Builds a geo: URI with the point and a URL-encoded label, e.g. a name with spaces becomes
     * %20 in the q parameter, and hands it to any app that handles ACTION_VIEW.
     */
    private void openNavigation(String latitude, String longitude, String name) {
        // Create a Uri from an intent string. Use the result to create an Intent.
        Uri gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(name));
        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Attempt to start an activity that can handle the Intent
        startActivity(mapIntent);
    }

    private void startRide(String requestId) {
        ApiRequest request = new ApiRequest(this, "trip/start");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                pageHelper.showSnackbar(binding.includedBottomSheet.getRoot(), message);
            }

            @Override
            public void onResponse(int code, JSONObject response) {
                // The JSON is stored before the activity changes; if either Ride or User is
                // missing, the exception is printed and the screen still moves on.
                dismissLoading();
                try {
                    contextHelper.setRideData(response.getJSONObject("Ride").toString());
                    contextHelper.setPassengerData(response.getJSONObject("User").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // DropOffActivity is started and this screen finished only on a successful
                // response; errors keep the driver here with a snackbar.
                DropOffActivity.start(TripPickupActivity.this);
                finish();
            }
        });

        HashMap<String, String> data = new HashMap<>();
        data.put("trip_id", requestId);
        request.execute(data);
    }

    /**
     * Used by the back button; unlike requestCancelRide it only opens the main screen on success
     * and has no special handling for an already-cancelled trip.
     */
    private void cancelRideByDriver(String requestId) {
        ApiRequest request = new ApiRequest(this, "trip/cancelbydriver");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                pageHelper.showSnackbar(binding.includedBottomSheet.getRoot(), message);
            }

            @Override
            public void onResponse(int code, JSONObject response) {
                dismissLoading();
                MainScreenActivity.start(TripPickupActivity.this);
                finish();
            }
        });

        HashMap<String, String> data = new HashMap<>();
        data.put("trip_id", requestId);
        data.put("reason_for_cancel", "asda");
        request.execute(data);
    }

    /**
     * Errors are ignored, so a failed poll simply waits for the next tick; only status 6 or 7 has
     * an effect, and every other value is ignored.
     */
    private void pollTripStatus(String requestId) {
        ApiRequest request = new ApiRequest(this, "trip/status");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onResponse(int code, JSONObject response) {
                // Any exception here, including the NullPointerException from a null response, is
                // caught and printed.
                try {
                    int status = response.optInt("status");
                    // Statuses 6 and 7 both end the pickup with the cancellation dialog
                    switch (status) {
                        case 6:
                            onTripCancelled();
                            break;
                        case 7:
                            onTripCancelled();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        HashMap<String, String> data = new HashMap<>();
        data.put("trip_id", requestId);
        request.execute(data);
    }

    /**
     * Nothing is sent until the driver confirms; the negative button only closes the dialog.
     */
    private void confirmCancelRide(final String requestId) {

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.cancel_request_title)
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
                        requestCancelRide(requestId);
                    }
                }).create();
        dialog.show();
    }

    private void requestCancelRide(String requestId) {
        ApiRequest request = new ApiRequest(this, "trip/cancelbydriver");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                // A message equal, ignoring case, to the ride_cancel_message_backend string means
                // the trip was already cancelled on the server, so the driver is sent to the main
                // screen instead of staying here.
                if (message.equalsIgnoreCase(getString(R.string.ride_cancel_message_backend))) {
                    new AlertDialog.Builder(TripPickupActivity.this)
                            .setTitle(R.string.ride_cancelled)
                            .setMessage(message)
                            .setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                    MainScreenActivity.start(TripPickupActivity.this);
                                }
                            }).create().show();
                } else {
                    pageHelper.showSnackbar(binding.includedBottomSheet.getRoot(), message);
                }
            }

            @Override
            public void onResponse(int code, JSONObject response) {
                // Clears the new-request flag and the saved trip screen before leaving, so
                // contextHelper no longer points back to this trip.
                dismissLoading();
                contextHelper.setNewRequestScreen(false);
                contextHelper.clearTripScreen();
                finish();

                MainScreenActivity.start(TripPickupActivity.this);
            }
        });

        HashMap<String, String> data = new HashMap<>();
        data.put("trip_id", requestId);
        data.put("reason_for_cancel", "test");
        request.execute(data);
    }

    /**
     * Must run before setupMap and startStatusPolling, since both use tripInfo and the pickup
     * coordinates set here.
     */
    private void setupViews() {
        // locationClient must exist before requestCurrentLocation can run, and that can happen as
        // soon as the bottom sheet expands.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        binding.includedBottomSheet.tvTime.setVisibility(View.INVISIBLE);
        binding.includedBottomSheet.layoutOnRide.tvKm.setVisibility(View.INVISIBLE);
        contextHelper.setTripScreen(0);

        // Both objects are parsed from stored JSON in contextHelper; later handlers read these
        // fields rather than parsing again.
        tripInfo = JsonUtils.parseOrderDetail(contextHelper);
        passenger = JsonUtils.parsePassenger(contextHelper);
        binding.pickupAddress.setText((tripInfo.getLocation().getOrigin() == null) ? "" : tripInfo.getLocation().getOrigin().getLocation());
        // Only a non-null origin sets the coordinates; the address text falls back to an empty
        // string in the same case.
        if (tripInfo.getLocation().getOrigin() != null) {
            pickupLatitude = Double.parseDouble(tripInfo.getLocation().getOrigin().getLatitude());
            pickupLongitude = Double.parseDouble(tripInfo.getLocation().getOrigin().getLongitude());
        }

        // A null image URL becomes an empty string so that the Glide helper always gets a value.
        GlideUtils.loadCircleImage(Glide.with(this), (passenger.getImage() == null) ? "" : passenger.getImage(), binding.includedBottomSheet.layoutOnRide.ivUserImage);
        binding.includedBottomSheet.layoutOnRide.tvName.setText(passenger.getFirstName() + " " + passenger.getLastName());

        // The call goes through TripPickupPermissions, which is expected to call back into
        // callPassenger or showCallPermissionMessage.
        binding.includedBottomSheet.layoutOnRide.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TripPickupPermissions.requestCallPermission(TripPickupActivity.this);
            }
        });

        binding.pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tripInfo.getLocation().getOrigin() != null)
                    openNavigation(tripInfo.getLocation().getOrigin().getLatitude(), tripInfo.getLocation().getOrigin().getLongitude(),
                            tripInfo.getLocation().getOrigin().getLocation());
            }
        });

        // The trip status is polled once before the start request so that a trip already cancelled
        // by the rider can still show the cancel dialog.
        binding.includedBottomSheet.btnStartEndTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pollTripStatus(String.valueOf(tripInfo.getId()));
                startRide(String.valueOf(JsonUtils.parseOrderDetail(contextHelper).getId()));
            }
        });

        binding.includedBottomSheet.btnCancelTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmCancelRide(String.valueOf(tripInfo.getId()));
            }
        });

        // The sheet header expands a collapsed sheet, and that state change starts the location
        // and ETA refresh below.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.includedBottomSheet.rootView);
        binding.includedBottomSheet.linBottomSheetPickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float v) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Each expansion fetches a fresh location, so the ETA is recomputed every time the
                // sheet opens; any other state clears the time text.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    requestCurrentLocation();
                } else {
                    binding.includedBottomSheet.tvTime.setText("");
                }
            }
        });
    }

    /**
     * The first poll runs 10 s after onCreate, and each run schedules the next one 10 s later
     * until onDestroy removes the callback.
     */
    private void startStatusPolling() {
        handler = new Handler();
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                pollTripStatus(String.valueOf(tripInfo.getId()));
                handler.postDelayed(this, 10000);
            }
        };

        handler.postDelayed(pollRunnable, 10000);
    }

    private void onTripCancelled() {
        showCancelDialog();
    }

    /**
     * The flags in contextHelper are cleared on every call, even when a dialog is already on
     * screen and no new one is built.
     */
    private void showCancelDialog() {
        contextHelper.setNewRequestScreen(false);
        contextHelper.clearTripScreen();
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
            // The dialog cannot be dismissed by back or an outside tap, so its OK button is the
            // only way out, and that finishes the activity.
            cancelDialog.setCancelable(false);
            cancelDialog.show();
        }
    }

    private void requestCurrentLocation() {
        // A missing fine-location permission is only logged here; the lookup still runs, and a
        // SecurityException is caught below.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            DebugLog.logError("Permission Check");
        }
        try {
            Task<Location> locationTask = locationClient.getLastLocation();
            locationTask.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(Task<Location> task) {
                    dismissLoading();
                    // A successful task can still give a null location when no fix is cached; then
                    // only the loader is dismissed and the map and ETA stay as they were.
                    if (task.isSuccessful() && task.getResult() != null) {
                        Location location = task.getResult();
                        currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                        fitMapToBounds();
                        fetchEtaToPickup(String.valueOf(currentLocation.latitude), String.valueOf(currentLocation.longitude));
                    }
                }
            });

            locationTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    dismissLoading();
                    // Only a network error shows a toast; other failures just dismiss the loader.
                    if (e instanceof ApiException) {
                        int statusCode = ((ApiException) e).getStatusCode();
                        if (statusCode == CommonStatusCodes.NETWORK_ERROR) {
                            Toast.makeText(TripPickupActivity.this, getText(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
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
     * The bounds always contain the pickup point and add the driver only when known; needs mMap to
     * be set already.
     */
    private void fitMapToBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        builder.include(new LatLng(pickupLatitude, pickupLongitude));
        if (currentLocation != null)
            builder.include(currentLocation);

        // Padding is 10% of the screen width, e.g. a screen 1080 px wide gives 108 px around the
        // bounds.
        final int padding = (int) (getResources().getDisplayMetrics().widthPixels * 0.1);
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    // Explains that the permission is needed and offers to open the app settings.
    public void showPermissionRationale(final PermissionRequest permissionHandler) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.go_permission_settings)
                .setPositiveButton(R.string.str_go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The PermissionRequest is not continued from either button; the driver
                        // changes the permission in system settings instead.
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

    /**
     * Does nothing if the map already exists, so calling it again does not add a second marker.
     */
    public void setupMap() {
        if (mMap == null) {
            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    mMap.setTrafficEnabled(false);
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    mMap.getUiSettings().setZoomControlsEnabled(false);
                    mMap.getUiSettings().setRotateGesturesEnabled(false);
                    mMap.getUiSettings().setMyLocationButtonEnabled(false);
                    mMap.getUiSettings().setCompassEnabled(false);
                    mMap.getUiSettings().setTiltGesturesEnabled(false);
                    mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
                    mMap.getUiSettings().setMapToolbarEnabled(false);

                    // Marks the pickup point and zooms to level 18 on it before any driver
                    // location is known.
                    LatLng pickupLocation = new LatLng(pickupLatitude, pickupLongitude);
                    mMap.addMarker(new MarkerOptions().position(pickupLocation).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_black)));
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pickupLocation, 18));
                    TripPickupPermissions.requestLocationPermission(TripPickupActivity.this);
                    // Either fine or coarse location is enough to turn on the my-location layer,
                    // checked at the moment the map becomes ready.
                    if (ContextCompat.checkSelfPermission(TripPickupActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(TripPickupActivity.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        mMap.setMyLocationEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * Without CALL_PHONE permission no call is placed and no message is shown here.
     */
    public void callPassenger() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + passenger.getPhoneNo()));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    public void showCallPermissionMessage() {
        pageHelper.showSnackbar(binding.pickupAddress, getString(R.string.permission_msg_call));
    }

    /**
     * Asks for updates every 10 s, or at most every 5 s, at high accuracy; if the settings already
     * allow it, the last location is fetched at once.
     */
    public void requestLocationSettings() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        result.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                requestCurrentLocation();
            }
        });
        result.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // The failure is cast to ApiException, and only RESOLUTION_REQUIRED is handled;
                // other status codes do nothing.
                int statusCode = ((ApiException) exception).getStatusCode();
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            // Request code 1000 shows the system settings dialog, and its result
                            // comes back through onActivityResult.
                            resolvable.startResolutionForResult(TripPickupActivity.this, 1000);
                        } catch (IntentSender.SendIntentException sendEx) {
                            // The settings dialog could not be shown; nothing else to do.
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the 1000 passed to startResolutionForResult; the my-location layer is turned on
        // only if the driver accepted and fine location is granted.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    TripPickupPermissions.requestLocationPermission(this);
                    mMap.setMyLocationEnabled(true);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The saved trip screen is cleared before the cancel request is sent, so it stays cleared
        // even if the request fails.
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
                        contextHelper.clearTripScreen();
                        cancelRideByDriver(String.valueOf(JsonUtils.parseOrderDetail(contextHelper).getId()));
                    }
                })
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pick_up);

        setupViews();
        // The map is set up after setupViews because onMapReady places the marker at the pickup
        // coordinates read there.
        setupMap();

        // Polling starts after setupViews because the runnable reads tripInfo's id.
        startStatusPolling();

        // Register receiver for cancel broadcast
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver, new IntentFilter("cancel_trip_broadcast"));
    }

    @Override
    protected void onDestroy() {
        // Both the receiver and the pending poll are removed so that neither fires into a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver);
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with activate in onResume, so the app-level state follows whether this screen is
        // in the foreground.
        YelowTaxiApp.deactivate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handed to TripPickupPermissions, which calls back into the public
        // methods of this activity.
        TripPickupPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YelowTaxiApp.activate();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The passed animations are ignored, so every transition from this activity slides in from
        // the top and out to the bottom.
        super.overridePendingTransition(R.anim.slide_in_top,
                R.anim.slide_out_bottom);
    }
}
