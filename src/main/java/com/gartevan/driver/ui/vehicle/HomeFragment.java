/*
 * Runs the driver's home screen: a map centred on the device, an online/offline switch, and a
 * bottom sheet with today's trip summary and the last trip. onCreateView inflates once, wires the
 * views, asks for the map and fetches "trip/driverhomepage", whose JSON bindHomeData spreads over
 * the sheet. Location goes through a chain: PermissionHelper checks permissions,
 * createLocationRequest checks device settings, and requestLocation reads the last fix, starts the
 * ping service and moves the camera. The map field is null until onMapReady fires, and
 * selectedTripId carries the last trip's id to the sheet's click handler.
 */
package com.gartevan.driver.ui.vehicle;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ui.BaseFragment;
import permissions.dispatcher.PermissionRequest;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.common.text.DebugLog;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.FragmentHomeBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.EarningDetailActivity;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.activity.TripHistoryDetailActivity;
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.GlideUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    /**
     * Kept across view recreation: once set, onCreateView returns its existing root instead of
     * inflating again.
     */
    private FragmentHomeBinding binding;
    /**
     * Created in setupViews and read in requestLocation, so setupViews has to run before any
     * location request.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Last fix used to centre the camera; written only in requestLocation.
     */
    private LatLng currentLatLng;
    /**
     * Null until the async map callback runs; the current-location button does nothing while it is
     * null, and requestLocation animates its camera.
     */
    private GoogleMap map;
    /**
     * Id of the trip in the last-trip row; -1 until data arrives, and the row opens trip details
     * only when it is above 0.
     */
    private int selectedTripId = -1;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Building only on the first call keeps the views, listeners and loaded data when the
        // fragment's view is recreated; later calls reuse the same root.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
            setupViews();
            initMap();
            // The home data is fetched only while the fragment is attached, since the request is
            // built with the host activity.
            if (isAdded()) {
                loadHomeData();
            }
        }
        return binding.getRoot();
    }

    /**
     * Fills both rows of the bottom sheet from the home-page response; each row is hidden when its
     * object is missing (or, for the last trip, empty) or the fragment has been detached.
     */
    private void bindHomeData(final JSONObject response) {
        final JSONObject todayTrip = response.optJSONObject("today_trip");
        if (todayTrip == null || !isAdded()) {
            binding.bottomSheet.llTodaysTrip.setVisibility(View.GONE);
        } else {
            final String noOfTrips = todayTrip.optString("no_of_trip");
            binding.bottomSheet.userTripTwo.tvName.setText(getString(R.string._trips, noOfTrips));
            final String onlineTimeString = todayTrip.optString("online_time");
            // The online time is shown with pattern hh:mm aa, a 12-hour clock followed by the
            // AM/PM marker.
            binding.bottomSheet.userTripTwo.tvTime.setText(DateUtils.parseAndFormat(onlineTimeString, "hh:mm aa"));
            String totalAmountString = null;
            // A JSON null total_amount stays null here and is shown as 0.00; optString would
            // otherwise give the text "null", which Float.parseFloat cannot read.
            if (!todayTrip.isNull("total_amount")) {
                totalAmountString = todayTrip.optString("total_amount");
            }
            // The account's currency symbol is put before the amount at two decimals with English
            // digits, so "12.5" shows as the symbol plus "12.50"; a non-numeric amount makes
            // Float.parseFloat throw.
            binding.bottomSheet.userTripTwo.tvPrice.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol() + String.format(Locale.ENGLISH, "%.2f", totalAmountString == null ? 0f : Float.parseFloat(totalAmountString)));
            binding.bottomSheet.llTodaysTrip.setVisibility(View.VISIBLE);
        }
        final JSONObject lastTrip = response.optJSONObject("last_trip");
        // length() <= 0 also hides the row when the server sends an empty object instead of null.
        if (lastTrip == null || lastTrip.length() <= 0 || !isAdded()) {
            binding.bottomSheet.llLastTrip.setVisibility(View.GONE);
        } else {

            // A non-empty last_trip has to carry a user object, as it is read here without a null
            // check; its name and image fill the row.
            final JSONObject userObject = lastTrip.optJSONObject("user");

            final String userName = userObject.optString("name");
            binding.bottomSheet.userTripOne.tvName.setText(userName);

            final String imageUrl = userObject.optString("image");
            GlideUtils.loadCircleImage(Glide.with(context), imageUrl, binding.bottomSheet.userTripOne.ivUserImage);
            // optInt gives 0 when trip_id is missing or not numeric, which the row's click handler
            // treats as no trip.
            selectedTripId = lastTrip.optInt("trip_id");
            final String rideFare = lastTrip.optString("ride_fare");
            // An empty or absent ride_fare shows as 0.00 instead of reaching Float.parseFloat.
            binding.bottomSheet.userTripOne.tvPrice.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol() + String.format(Locale.ENGLISH, "%.2f", !TextUtils.isEmpty(rideFare) ? Float.parseFloat(rideFare) : 0f));

            final String datetime = lastTrip.optString("datetime");
            if (!TextUtils.isEmpty(datetime)) {
                // datetime is a numeric timestamp string; when it is empty the time text is left
                // as it was.
                final long timestamp = Long.parseLong(datetime);
                binding.bottomSheet.userTripOne.tvTime.setText(DateUtils.formatTimestamp(timestamp, "hh:mm aa"));
            }

            binding.bottomSheet.llLastTrip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends "Y" or "N" to "driver/changeonlinestatus". On an error the switch and the stored
     * status go back and the message is shown.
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
                // The click handler has already flipped and stored the new state, so an error
                // restores the previous value in storage, on the switch and in the label.
                contextHelper.setOnlineStatus(!isOnline);
                binding.availabilitySwitch.setChecked(!isOnline);
                // The label returns to the opposite of the requested state, e.g. a failed request
                // to go online shows the offline text again.
                binding.driverStatusText.setText(isOnline ? R.string.off_line : R.string.online);
                pageHelper.showToast(message);
            }
        });

        final HashMap<String, String> params = new HashMap<>();
        params.put("is_online", isOnline ? "Y" : "N");
        request.execute(params);
    }

    /**
     * setups click listeners and the location client
     */
    private void setupViews() {
        locationClient = LocationServices.getFusedLocationProviderClient(activity);
        // Switch and label start from the locally stored flag, not from the server.
        binding.availabilitySwitch.setChecked(contextHelper.isOnlineStatus());
        binding.driverStatusText.setText(contextHelper.isOnlineStatus() ? R.string.online : R.string.off_line);
        binding.availabilitySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The click fires after the switch has toggled, so isChecked() already reports the
                // new state.
                if (binding.availabilitySwitch.isChecked()) {
                    binding.driverStatusText.setText(R.string.online);
                } else {
                    binding.driverStatusText.setText(R.string.off_line);
                }
                // Stored before the server answers; updateOnlineStatus undoes it on error.
                contextHelper.setOnlineStatus(binding.availabilitySwitch.isChecked());
                updateOnlineStatus(binding.availabilitySwitch.isChecked());
            }
        });
        final int spacing = (int) activity.getResources().getDimension(R.dimen._5sdp);
        binding.bottomSheet.userTripTwo.ivUserImage.setPadding(spacing, spacing, spacing, spacing);
        binding.bottomSheet.userTripTwo.ivUserImage.setImageResource(R.drawable.ic_home_car);
        binding.bottomSheet.userTripTwo.ivUserImage.setBackgroundResource(R.drawable.shape_circle_request);
        binding.bottomSheet.llLastTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Skips the tap before data has loaded (-1) or for a trip without an id (0).
                if (selectedTripId > 0) {
                    TripHistoryDetailActivity.start(activity, selectedTripId);
                }
            }
        });
        binding.bottomSheet.llTodaysTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The earnings screen gets the current time in whole seconds, e.g. 1700000000123
                // ms becomes 1700000000.
                EarningDetailActivity.startWithDate(activity, Calendar.getInstance().getTimeInMillis() / 1000);
            }
        });
        binding.currentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Before the map is ready the tap is ignored; afterwards it re-runs the
                // permission, settings and location chain to recentre the camera.
                if (map != null) {
                    PermissionHelper.checkLocationPermission(HomeFragment.this);
                }
            }
        });
    }

    private void loadHomeData() {
        ApiRequest request = new ApiRequest(activity, "trip/driverhomepage");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onResponse(int responseCode, JSONObject response) {
                bindHomeData(response);
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });

        final HashMap<String, String> params = new HashMap<>();
        // Along with the fetch, the request reports the FCM token and "A" as the device type.
        params.put("device_id", contextHelper.getFcmToken());
        params.put("device_type", "A");
        request.execute(params);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 1000 matches the request code used for the location-settings resolution in
        // createLocationRequest.
        switch (requestCode) {
            case 1000:
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    // The chain restarts only when the settings were accepted and fine location is
                    // granted; a refusal leaves the camera where it is.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.checkLocationPermission(this);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionHelper, which acts only on its own request code.
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Shown when a rationale is due; the positive button opens the app's settings page so location
     * can be granted there, the negative one just closes the dialog.
     */
    public void showSettingsDialog(@NonNull PermissionRequest rationaleCallback) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.go_permission_settings)
                .setPositiveButton(R.string.str_go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        openAppSettings();
                    }
                })
                .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Initialises the google map and turns off its UI controls
     */
    public void initMap() {
        // Runs only while no map has been received.
        if (map == null) {
            // The map fragment is looked up in the activity's framework fragment manager under
            // R.id.map, so the host layout has to contain it.
            final MapFragment mapFragment = (MapFragment) activity.getFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap googleMap) {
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
                    // Once the map exists the location chain starts at once, so the camera can
                    // centre on the device without a tap.
                    PermissionHelper.checkLocationPermission(HomeFragment.this);

                    // The my-location layer needs fine or coarse location; without either it stays
                    // off, as setMyLocationEnabled would throw a SecurityException.
                    if (android.support.v4.app.ActivityCompat.checkSelfPermission(activity,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || android.support.v4.app.ActivityCompat.checkSelfPermission(activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        map.setMyLocationEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * Asks the settings client whether the device's location settings meet a high-accuracy
     * request; on success it reads the location, and when the user can change the settings it
     * shows the system dialog under code 1000.
     */
    public void createLocationRequest() {
        final LocationRequest mLocationRequest = new LocationRequest();
        // Every 10 s, never faster than every 5 s; in this method the request only feeds the
        // settings check.
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(5000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        final Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());
        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(final LocationSettingsResponse response) {
                requestLocation();
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull final Exception e) {
                // Only RESOLUTION_REQUIRED is acted on; any other status code ends the chain
                // without a message.
                switch (((ApiException) e).getStatusCode()) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            final ResolvableApiException resolvable = (ResolvableApiException) e;
                            // Opens the system dialog for turning location on.
                            resolvable.startResolutionForResult(activity, 1000);
                        } catch (final IntentSender.SendIntentException sendEx) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });

    }

    /**
     * Reads the last known fix, starts the ping service and centres the camera; the loading
     * indicator is shown for the duration and dismissed on each exit path.
     */
    private void requestLocation() {
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission missing
            DebugLog.logError("Permission Check");
        }
        showDefaultLoading();
        try {
            final Task<Location> locationTask = locationClient.getLastLocation();
            locationTask.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull final Task<Location> task) {
                    dismissLoading();
                    // An unsuccessful task reaches both this listener and the failure listener
                    // below. The host is cast to MainScreenActivity to start the ping service, so
                    // this fragment has to live in that activity.
                    if (task.isSuccessful()) {
                        final Location location = task.getResult();

                        // With no cached location the camera stays where it is and the ping
                        // service is started all the same; it sends the first fix it gets.
                        if (location == null) {
                            ((MainScreenActivity) activity).startPingService();
                        } else {
                            ((MainScreenActivity) activity).startPingService();
                            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                            // Zoom level 18 frames the streets around the driver.
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 18f));
                        }
                    }
                }
            });
            locationTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull final Exception e) {
                    dismissLoading();
                    // Only network errors get a toast; other failures just close the loading
                    // indicator.
                    if (e instanceof ApiException) {
                        switch (((ApiException) e).getStatusCode()) {
                            case CommonStatusCodes.NETWORK_ERROR:
                                Toast.makeText(activity, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                    dismissLoading();
                }
            });
        } catch (SecurityException e) {
            // getLastLocation throws SecurityException without permission; the indicator is closed
            // and the message logged.
            dismissLoading();
            Log.e("Exception: %s", e.getMessage());
        }
    }

    public void showLocationMessage() {
        // Anchored to the status label; shown when the permission prompt is denied.
        pageHelper.showSnackbar(binding.driverStatusText, getString(R.string.permission_msg_location));
    }
}
