/*
 * Runs the in-progress ride screen that a driver sees while taking a passenger to the drop-off
 * point. onCreate reads the trip and passenger from contextHelper, places the drop-off marker once
 * the map loads, starts a ten-second trip status poll and listens for a local cancel broadcast.
 * Both cancel signals end in showRideCancelled. Expanding the bottom sheet fetches the last known
 * location, refits the camera and asks the server for the remaining time and distance. Completing
 * the trip chains the last known location, a reverse geocode and the trip/end request, while back
 * asks to cancel through trip/cancelbydriver.
 */
package com.gartevan.driver.ui.activity;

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
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ui.BaseActivity;

import com.bumptech.glide.Glide;
import com.common.text.DebugLog;
import com.common.ui.AddressLookupTask;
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
import com.gartevan.driver.databinding.ActivityOnRideBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.UserProfile;
import com.gartevan.driver.utils.GlideUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Extends BaseActivity, whose contextHelper, pageHelper and loading helpers hold the stored order
 * data and provide the progress and snackbar UI used throughout.
 */
public class DropOffActivity extends BaseActivity {

    //ride data
    private RideRequest tripData;
    /**
     * setupViews fills this from contextHelper; passenger supplies the name, photo and the number
     * that callPassenger dials.
     */
    private UserProfile passenger;

    //Binding
    private ActivityOnRideBinding binding;
    /**
     * Created in setupViews; both last-location lookups go through it, so they need setupViews to
     * have run first.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Bound in setupViews to the included bottom sheet's root view; its state changes drive
     * location fetching.
     */
    private BottomSheetBehavior  bottomSheet;

    // Location Data
    private LatLng currentLocation;
    /**
     * The origin coordinates are parsed once in setupViews and stand in as the drop-off wherever
     * the trip has no destination; currentLocation stays null until a last-location lookup
     * succeeds.
     */
    private double pickupLatitude;
    private double pickupLongitude;
    /**
     * These are shared by the map marker, the camera bounds, the navigation button and the
     * time-distance request.
     */
    private double dropoffLatitude;
    private double dropoffLongitude;

    //repeating task
    private Handler handler;
    /**
     * startStatusPolling creates this and onDestroy removes it, and onDestroy dereferences
     * handler, so polling must have been started in onCreate.
     */
    private Runnable refreshTask;

    //android interface
    private GoogleMap map;
    /**
     * Holds the ride-cancelled dialog so that a later cancel signal can see whether one is already
     * showing.
     */
    private AlertDialog dialog;

    /**
     * Passes no extras; the screen takes its trip and passenger from what contextHelper already
     * holds.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DropOffActivity.class);
        activity.startActivity(intent);
    }


    /**
     * The current location goes out as pickup_* and the trip's drop-off as dropoff_*. When the
     * drop-off has no address, the stored trip pickup is sent as the drop-off instead.
     */
    private void requestTimeDistance(final String currentLatitude, final String currentLongitude){

        ApiRequest apiRequest = new ApiRequest(this, "user/timedistance");
        // No blocking progress dialog is shown; the bottom sheet's own spinners, toggled in the
        // callback, show the wait instead.
        apiRequest.setShowProgress(false);
        apiRequest.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {

                //show the progress indicators while waiting
                binding.includedBottomSheet.progressBarForTime.setVisibility(View.VISIBLE);
                binding.includedBottomSheet.tvTime.setVisibility(View.INVISIBLE);
                binding.includedBottomSheet.layoutOnRide.progressBarForDistance.setVisibility(View.VISIBLE);
                binding.includedBottomSheet.layoutOnRide.tvKm.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On error only the spinners are hidden, so the time and distance texts stay
                // invisible until a later response succeeds.
                binding.includedBottomSheet.progressBarForTime.setVisibility(View.INVISIBLE);
                binding.includedBottomSheet.layoutOnRide.progressBarForDistance.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(int statusCode, JSONObject response) {
                if (response != null){

                    // Both values start at zero, so a missing or non-numeric field still shows as
                    // 0 instead of stopping the update.
                    int duration = 0;
                    int distance = 0;

                    try {
                        duration = Integer.parseInt(response.optString("duration")) ;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try{
                        distance = Integer.parseInt(response.optString("distance"));
                    }catch (Exception e){
                        e.printStackTrace();

                    }


                    // Integer division truncates: a duration of 125 yields 2 and a distance of
                    // 1999 yields 1, and each is the format argument of its string resource.
                    binding.includedBottomSheet.tvTime.setText(getString(R.string.d_min_away, duration/60));
                    binding.includedBottomSheet.layoutOnRide.tvKm.setText(getString(R.string.km_distance, distance/1000));

                    binding.includedBottomSheet.progressBarForTime.setVisibility(View.INVISIBLE);
                    binding.includedBottomSheet.layoutOnRide.progressBarForDistance.setVisibility(View.INVISIBLE);

                    binding.includedBottomSheet.tvTime.setVisibility(View.VISIBLE);
                    binding.includedBottomSheet.layoutOnRide.tvKm.setVisibility(View.VISIBLE);
                }
            }
        });

        JsonUtils.parseOrderDetail(contextHelper);
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("pickup_latitude", currentLatitude);
        params.put("pickup_longitude", currentLongitude);

        // This tests the destination's address text, whereas setupViews only tests whether the
        // destination exists, so a destination with coordinates but no address still sends the
        // pickup here.
        if (tripData.getLocation().getDestination() != null && tripData.getLocation().getDestination().getLocation() != null) {
            params.put("dropoff_latitude", String.valueOf(this.dropoffLatitude));
            params.put("dropoff_longitude", String.valueOf(this.dropoffLongitude));
        } else {
            params.put("dropoff_latitude", String.valueOf(this.pickupLatitude));
            params.put("dropoff_longitude", String.valueOf(this.pickupLongitude));
        }

        apiRequest.execute(params);
    }

    /**
     * On success the trip screen state is cleared and the response is saved as ride history before
     * RideCompletedActivity opens. On error the screen stays open with the message. location must
     * be non-null.
     */
    private void endTrip(final String tripId, final String dropOffLocation, final LatLng location) {

        ApiRequest apiRequest = new ApiRequest(this, "trip/end");
        apiRequest.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                // showDefaultLoading here is matched by dismissLoading in both onError and
                // onResponse.
                showDefaultLoading();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLoading();
                pageHelper.showSnackbar(binding.includedBottomSheet.getRoot(), errorMessage);
            }

            @Override
            public void onResponse(int statusCode, JSONObject response) {
                dismissLoading();

                // Any exception in these steps is only printed, which leaves the driver on this
                // screen.
                try {
                    contextHelper.clearTripScreen(); //leave the drop-off trip state; the order detail stays for the next screens
                    contextHelper.setFareData(response.toString()); //save ride history
                    RideCompletedActivity.start(DropOffActivity.this);
                    // finish follows the start of RideCompletedActivity, so the drop-off screen
                    // does not remain on the back stack.
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // dropoff_location carries whatever text endTripAtCurrentLocation got from the reverse
        // geocode.
        HashMap<String, String> params = new HashMap<>();
        params.put("trip_id", tripId);
        params.put("dropoff_location", dropOffLocation);
        // String.valueOf on the double fields gives plain decimal text, for example 12.5.
        params.put("dropoff_latitude", String.valueOf(location.latitude));
        params.put("dropoff_longitude", String.valueOf(location.longitude));

        apiRequest.execute(params);
    }

    private void openNavigation(String Latitude,String Longitude,String dropOffAddress)
    {
        // Builds a geo URI whose query is the encoded address: coordinates 1.5 and 2.5 with the
        // fallback address give geo:1.5,2.5?q=Pick%20Location, which any ACTION_VIEW geo handler
        // can open.
        Uri gmmIntentUri = Uri.parse("geo:" + Latitude + "," + Longitude + "?q=" + Uri.encode(dropOffAddress));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        startActivity(mapIntent);
    }

    /**
     * On success the screen only finishes. Callers clear the trip screen state before calling this.
     */
    private void cancelTrip(final String tripId) {
        ApiRequest apiRequest = new ApiRequest(DropOffActivity.this, "trip/cancelbydriver");
        apiRequest.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLoading();
                pageHelper.showSnackbar(binding.includedBottomSheet.getRoot(), errorMessage);

            }

            @Override
            public void onResponse(int statusCode, JSONObject response) {
                dismissLoading();
                // finish alone returns to whatever screen lies beneath; unlike showRideCancelled,
                // this path does not open MainScreenActivity.
                finish();
            }
        });

        //append parameters
        HashMap<String, String> params = new HashMap<>();
        params.put("trip_id", tripId);
        params.put("reason_for_cancel", "asda");

        apiRequest.execute(params);
    }

    private void checkTripStatus(final String tripId) {

        ApiRequest apiRequest = new ApiRequest(this, "trip/status");
        apiRequest.setCallback(new ResponseCallback() {

            // Empty onComplete and onError keep the poll silent: no loading indicator is shown,
            // and a failed check gives no message because the next run just tries again.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onResponse(int statusCode, JSONObject response) {

                // A null response throws here and is caught; the poll keeps going either way,
                // because the runnable reschedules itself apart from this callback.
                try {
                    //statuses 6 and 7 mean the trip was cancelled
                    switch (response.optInt("status")) {
                        // Any other status, including the 0 that optInt returns for a missing
                        // field, passes through with no action.
                        case 6:
                            showRideCancelled(getString(R.string.trip_cancelled_message));
                            break;
                        case 7:
                            showRideCancelled(getString(R.string.trip_cancelled_message));
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        HashMap<String, String> params = new HashMap<>();
        params.put("trip_id", tripId);
        apiRequest.execute(params);
    }

    /**
     * Registered in onCreate for the local action cancel_trip_broadcast and unregistered in
     * onDestroy; its message extra becomes the dialog text.
     */
    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showRideCancelled("" + intent.getStringExtra("message"));

        }
    };

    /**
     * Both the status poll and the cancel broadcast can land here. The new-request flag and trip
     * screen state are cleared on every call, but a second dialog is never stacked over a visible one.
     */
    private void showRideCancelled(String message) {


        contextHelper.setNewRequestScreen(false);
        contextHelper.clearTripScreen();
        // When dialog is null the first clause decides on its own; otherwise an earlier dialog
        // that was already dismissed is replaced by a new one.
        if (dialog == null || (dialog != null && !dialog.isShowing())) {
            // The dialog can't be cancelled, so the OK button is the only way out.
            dialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.ride_cancelled)
                    .setMessage(message)
                    .setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // This screen finishes before MainScreenActivity is started from it,
                            // so the driver ends up on the main screen and cannot come back here.
                            DropOffActivity.this.finish();
                            MainScreenActivity.start(DropOffActivity.this);
                        }
                    })
                    .create();

            dialog.show();
        }
    }

    private void startStatusPolling() {
        // A Handler made without a Looper binds to the calling thread's looper, which is the main
        // thread here because onCreate calls this.
        handler = new Handler();
        refreshTask = new Runnable() {
            public void run() {
                // tripData must already be set; setupViews does that before onCreate starts
                // polling.
                checkTripStatus(String.valueOf(tripData.getId()));
                // Each run schedules the next, giving one check every 10000 ms until onDestroy
                // removes the pending callback.
                handler.postDelayed(this, 1000 * 10);
            }
        };

        // The first check runs 10 s after start, not right away.
        handler.postDelayed(refreshTask, 1000 * 10);
    }


    private void setupViews() {

        locationClient = LocationServices.getFusedLocationProviderClient(this);

        //hide views before a response is received
        binding.includedBottomSheet.tvTime.setVisibility(View.INVISIBLE);
        binding.includedBottomSheet.layoutOnRide.tvKm.setVisibility(View.INVISIBLE);

        //retrieve ride information
        contextHelper.setTripScreen(1);
        // The trip and passenger come from contextHelper instead of the intent, so the order
        // detail must already be stored when this screen opens.
        tripData = JsonUtils.parseOrderDetail(contextHelper);
        passenger = JsonUtils.parsePassenger(contextHelper);

        //populate UI
        String dropOffAddress = tripData.getLocation().getDestination() == null ? "Pick Location":tripData.getLocation().getDestination().getLocation();
        // The literal fallback is used only when the destination object is null; the click
        // listener below also captures dropOffAddress.
        binding.dropOffLocation.setText(dropOffAddress);

        // parseDouble needs numeric origin strings; a null or malformed coordinate throws, and
        // setupViews stops here.
        pickupLatitude = Double.parseDouble(tripData.getLocation().getOrigin().getLatitude());
        pickupLongitude = Double.parseDouble(tripData.getLocation().getOrigin().getLongitude());

        // With no drop-off the pickup stands in for it, as in requestTimeDistance.
        dropoffLatitude = tripData.getLocation().getDestination() == null ? pickupLatitude : Double.parseDouble(tripData.getLocation().getDestination().getLatitude());
        dropoffLongitude = tripData.getLocation().getDestination() == null ? pickupLongitude : Double.parseDouble(tripData.getLocation().getDestination().getLongitude());

        // A null image URL becomes an empty string before it goes to GlideUtils.
        GlideUtils.loadCircleImage(Glide.with(this), passenger.getImage() == null ? "" :
                passenger.getImage(), binding.includedBottomSheet.layoutOnRide.ivUserImage);

        binding.includedBottomSheet.layoutOnRide.tvName.setText(passenger.getFirstName() + " " + passenger.getLastName());
        binding.includedBottomSheet.layoutOnRide.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the permission request happens here; its result comes back through
                // onRequestPermissionsResult, which passes it on to LocationPermissions.
                LocationPermissions.requestCallPermission(DropOffActivity.this);
            }
        });

        binding.pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Navigation targets the drop-off coordinates, which equal the pickup when the
                // trip has no destination.
                openNavigation(String.valueOf(dropoffLatitude), String.valueOf(dropoffLongitude), dropOffAddress);

            }
        });

        binding.includedBottomSheet.btnCompleteTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completing does not call endTrip directly; a location and a reverse geocode must
                // come first.
                endTripAtCurrentLocation();
            }
        });

        //setup bottomsheet control
        bottomSheet = BottomSheetBehavior.from(binding.includedBottomSheet.rootView);

        binding.includedBottomSheet.linBottomSheetDropOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a collapsed sheet is expanded by a tap; in any other state the tap does
                // nothing.
                if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });


        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float v) {
            }

            @Override
            public void onStateChanged(View view, int newState) {
                // Each expansion fetches the location again, which refits the camera and refreshes
                // time and distance; any other state, collapsing included, blanks the time text.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    fetchCurrentLocation();

                } else {
                    //clear the time indicator
                    binding.includedBottomSheet.tvTime.setText("");
                }
            }
        });

    }

    /**
     * Called when the sheet expands and when requestLocationSettings finds the settings already
     * satisfied.
     */
    private void fetchCurrentLocation() {



        // This check only logs a missing fine-location grant and does not return; the
        // SecurityException catch below covers the lookup.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            DebugLog.logError("Permission Check");
        }

        try {
            Task<Location> locationTask = locationClient.getLastLocation();
            locationTask.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(Task<Location> task) {
                    dismissLoading(); //in all case we have to dimiss loading

                    // A successful task can still hold a null Location when none is cached, and
                    // that case is skipped without a message.
                    if (task.isSuccessful() && task.getResult() != null) {

                        final Location location = task.getResult();
                        currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                        // fitMapToBounds uses map, so this path needs initMap's callback to have
                        // delivered it.
                        fitMapToBounds();
                        requestTimeDistance(String.valueOf(currentLocation.latitude), String.valueOf(currentLocation.longitude));
                    }
                }
            });

            locationTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                    dismissLoading(); //in all case we have to dimiss loading

                    // Only a network error shows a toast; other failures just close the loading
                    // indicator.
                    if (e instanceof ApiException
                            && ((ApiException) e).getStatusCode() == CommonStatusCodes.NETWORK_ERROR) { //no internet connection
                        Toast.makeText(DropOffActivity.this, getText(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }

                    dismissLoading(); //in all case we have to dimiss loading
                }
            });

        } catch (SecurityException ex) {
            dismissLoading(); //in all case we have to dimiss loading
            Log.e("Exception: %s", ex.getMessage());
        }

    }

    /**
     * Ends the trip at the device's last known position: last location, then a reverse geocode of
     * it, then endTrip, with the loading indicator passed from one stage to the next.
     */
    private void endTripAtCurrentLocation() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            DebugLog.logError("Permission Check");
        }

        try {

            Task<Location> locationTask = locationClient.getLastLocation();
            locationTask.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(Task<Location> task) {

                    dismissLoading(); //in all case we have to dimiss loading

                    // Without a cached location nothing more happens: the trip is not ended and no
                    // message is shown.
                    if (task.isSuccessful() && task.getResult() != null) {

                        final Location location = task.getResult();
                        currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                        AddressLookupTask lookupTask = new AddressLookupTask(DropOffActivity.this.getApplicationContext(), currentLocation.latitude, currentLocation.longitude);
                        // Loading is shown between creating and starting the lookup, and each
                        // listener branch closes it before endTrip opens its own.
                        showLoading(getString(R.string.str_finding_location));

                        lookupTask.setListener(new AddressLookupTask.GeocodeListener() {
                            @Override
                            public void onFailure() {
                                dismissLoading();
                                // A failed geocode still ends the trip, sending an empty drop-off
                                // address; the trip id is read again from contextHelper and not
                                // taken from tripData.
                                endTrip(String.valueOf(JsonUtils.parseOrderDetail(contextHelper).getId()), "", currentLocation);
                            }

                            @Override
                            public void onSuccess(String country, String city) {
                                dismissLoading();
                                // The country value is what goes out as the drop-off address.
                                endTrip(String.valueOf(JsonUtils.parseOrderDetail(contextHelper).getId()), country, currentLocation);
                            }
                        });
                        lookupTask.start();
                    }
                }
            });

            locationTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                    dismissLoading(); //in all case we have to dimiss loading

                    if (e instanceof ApiException
                            && ((ApiException) e).getStatusCode() == CommonStatusCodes.NETWORK_ERROR) { //no internet connection
                        Toast.makeText(DropOffActivity.this, getText(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }

                    dismissLoading(); //in all case we have to dimiss loading
                }
            });


        } catch (SecurityException ex) {
            dismissLoading(); //in all case we have to dimiss loading
            Log.e("Exception: %s", ex.getMessage());
        }
    }


    private void fitMapToBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(this.dropoffLatitude, this.dropoffLongitude));

        // currentLocation is optional; without it the bounds hold only the drop-off point.
        if (currentLocation != null)
            builder.include(currentLocation);

        // The padding is 10% of the screen width, so a 1080 px wide screen gives 108 px; the cast
        // drops any fraction.
        int padding = (int) (getResources().getDisplayMetrics().widthPixels * 0.10);
        // moveCamera jumps with no animation, and newLatLngBounds with padding needs the map view
        // to have been laid out.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    /**
     * Lets the driver either open the app's settings through openAppSettings or dismiss the
     * dialog; neither choice does anything else.
     */
    public void showSettingsDialog(PermissionRequest request) {

        new AlertDialog.Builder(this)
                .setMessage(R.string.go_permission_settings)
                .setPositiveButton(R.string.str_go_settings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DropOffActivity.this.openAppSettings();
                    }
                })
                .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void initMap() {
        // The null check makes later calls do nothing once the map has arrived; a call made before
        // that asks for it again.
        if (map == null) {
            // The cast needs the layout's map fragment to be a framework MapFragment, found
            // through getFragmentManager and not the support manager.
            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    // From here on, fitMapToBounds and onActivityResult can use map.
                    map = googleMap;
                    map.setTrafficEnabled(false);
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                    map.getUiSettings().setZoomControlsEnabled(false);
                    map.getUiSettings().setMyLocationButtonEnabled(false);
                    map.getUiSettings().setCompassEnabled(false);
                    map.getUiSettings().setTiltGesturesEnabled(false);
                    map.getUiSettings().setIndoorLevelPickerEnabled(false);
                    map.getUiSettings().setMapToolbarEnabled(false);

                    // The drop-off fields are already set, because onCreate runs setupViews before
                    // initMap.
                    LatLng location = new LatLng(dropoffLatitude, dropoffLongitude);

                    //mark the drop-off point
                    googleMap.addMarker(new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_black)));

                    // After the request, the grant state is checked right away: fine or coarse
                    // permission already granted turns on the my-location layer, and a grant that
                    // arrives later is not seen by this check.
                    LocationPermissions.requestLocationPermission(DropOffActivity.this);
                    if (ContextCompat.checkSelfPermission(DropOffActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(DropOffActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        map.setMyLocationEnabled(true);
                    }
                }
            });
        }
    }

    public void requestLocationSettings() {
        // The 10 s interval, 5 s fastest interval and high accuracy only describe the settings to
        // check; this request asks for no updates itself.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        Task<LocationSettingsResponse> settingsTask =
                LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

        settingsTask.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // When the settings are already satisfied, this goes straight to a last-location
                // fetch.
                fetchCurrentLocation();
            }
        });

        settingsTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The failure is cast to ApiException, and only RESOLUTION_REQUIRED is acted on;
                // every other code is ignored.
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the
                            // result in onActivityResult().
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            // Request code 1000 is the one that onActivityResult checks.
                            resolvable.startResolutionForResult(DropOffActivity.this, 1000);
                        } catch (IntentSender.SendIntentException sendEx) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }


    public void callPassenger() {
        // ACTION_CALL dials with no confirmation screen, so it starts only when CALL_PHONE is
        // granted; otherwise nothing happens.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + passenger.getPhoneNo()));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    public void showCallPermissionError() {
        pageHelper.showSnackbar(binding.dropOffLocation, getString(R.string.permission_msg_call));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the location-settings resolution started with code 1000 in
        // requestLocationSettings, and only when the driver accepted it.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationPermissions.requestLocationPermission(this);
                // This needs map to have been delivered by initMap's callback.
                map.setMyLocationEnabled(true);
            }
        }
    }

    /**
     * Back never leaves directly. Confirming clears the trip screen state and asks the server to
     * cancel, and the screen finishes only when that request succeeds.
     */
    @Override
    public void onBackPressed() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(R.string.cancel_request_title)
                .setMessage(R.string.are_you_sure_you_want_to_cancel_this_request)
                .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The stored trip screen state is cleared before the request, so it stays
                        // cleared even if the cancel fails and the screen remains open.
                        contextHelper.clearTripScreen();
                        cancelTrip(String.valueOf(JsonUtils.parseOrderDetail(contextHelper).getId()));
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews must run before initMap and startStatusPolling: it sets the drop-off
        // coordinates that the map callback reads and the tripData that the poll reads.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_on_ride);
        setupViews();
        initMap();

        //update trip status every 10 seconds
        startStatusPolling();


        //when the trip is cancelled, show the cancel dialog
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver, new IntentFilter("cancel_trip_broadcast"));
    }

    @Override
    protected void onDestroy() {

        //stop tracking trip status
        handler.removeCallbacks(refreshTask);

        //unregister broadcast receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // deactivate here and activate in onResume mark the span in which this screen is in the
        // foreground.
        YelowTaxiApp.deactivate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the base class handles the result, it goes on to LocationPermissions together with
        // this activity.
        LocationPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YelowTaxiApp.activate();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The arguments are ignored; every call uses R.anim.slide_in_top and
        // R.anim.slide_out_bottom.
        super.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }
}
