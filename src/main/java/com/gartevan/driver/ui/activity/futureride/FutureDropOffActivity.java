/*
 * Drives the last leg of a future ride from stored state. onCreate marks the trip screen, reads
 * the order and passenger from preferences, fills the bottom sheet and waits for the map. Once the
 * map is ready, it pins the destination and uses the last known position to show the time and
 * distance to it. The End button runs the permission check, the last position, the address lookup
 * and trip/end in that order, each step started from the previous one's callback. The fare from
 * the answer is stored and passed to the cash screen.
 */
package com.gartevan.driver.ui.activity.futureride;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import app.ui.BaseActivity;

import com.bumptech.glide.Glide;
import com.common.ui.AddressLookupTask;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityOnRideBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.model.FareSummary;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.UserProfile;
import com.gartevan.driver.utils.GlideUtils;
import com.gartevan.driver.utils.JsonUtils;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Drop-off screen for a future ride (trip/* endpoints): the drop-off marker, the time and distance
 * to it, calling the rider, and End (position → address → trip/end), then cash collection with the
 * fare. Permission results go through FutureDropOffPermissions (6 = location, 7 = call).
 */
public class FutureDropOffActivity extends BaseActivity {

    ActivityOnRideBinding binding;
    /**
     * Both are read once from preferences in onCreate and are used unchanged by every request and
     * by the call action.
     */
    private RideRequest trip;
    private UserProfile passenger;

    /**
     * Passes no extras, because the screen relies entirely on the order and passenger already
     * stored in preferences.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FutureDropOffActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_on_ride);
        // State 1 resumes the drop-off (trip/* family) on a cold start.
        contextHelper.setTripScreen(1);
        // No null check follows, so an order and a passenger must be stored before this screen
        // starts; their fields are read right away.
        trip = JsonUtils.parseOrderDetail(contextHelper);
        passenger = JsonUtils.parsePassenger(contextHelper);

        binding.dropOffLocation.setText(trip.getLocation().getDestination().getLocation());
        // A missing image is passed to the loader as an empty string instead of null.
        GlideUtils.loadCircleImage(Glide.with(this), passenger.getImage() == null ? "" : passenger.getImage(),
                binding.includedBottomSheet.layoutOnRide.ivUserImage);
        binding.includedBottomSheet.layoutOnRide.tvName.setText(passenger.getFirstName() + " " + passenger.getLastName());
        binding.includedBottomSheet.layoutOnRide.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FutureDropOffPermissions.requestCallPermission(FutureDropOffActivity.this);
            }
        });
        binding.includedBottomSheet.btnCompleteTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTripAtCurrentLocation();
            }
        });

        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                // The destination coordinates are stored as strings and must parse as decimals, or
                // parseDouble throws NumberFormatException inside this callback.
                LatLng dropOff = new LatLng(Double.parseDouble(trip.getLocation().getDestination().getLatitude()),
                        Double.parseDouble(trip.getLocation().getDestination().getLongitude()));
                map.addMarker(new MarkerOptions().position(dropOff)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_black)));
                // Zoom 18 is a close, street-level view. The camera jumps there without animation.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(dropOff, 18));
                // Time and distance are fetched only after the map is ready. Nothing in this class
                // repeats the fetch as the driver moves.
                requestLocationUpdates();
            }
        });
    }

    /**
     * Asks for the location permission (code 6) when it is missing; once it is granted,
     * FutureDropOffPermissions calls requestLocationUpdates.
     */
    private boolean hasLocationPermission() {
        // Returns true only when fine location is already granted. Otherwise it starts the request
        // and returns false, so the caller stops and the answer arrives later in
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 6);
        return false;
    }

    /** The last known position gives the time and distance to the drop-off. */
    public void requestLocationUpdates() {
        if (!hasLocationPermission()) {
            return;
        }
        // One read of the last cached position, not a stream of updates. It can be null when the
        // device has no recent fix, and then the labels keep their current text. Passing this as
        // the first argument ties the listener to the activity, so it is removed when the activity
        // stops.
        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            fetchTimeDistance(location);
                        }
                    }
                });
    }

    private void fetchTimeDistance(Location location) {
        ApiRequest request = new ApiRequest(this, "user/timedistance");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onResponse(int code, JSONObject response) {
                // duration in seconds, distance in metres
                binding.includedBottomSheet.tvTime.setText(getString(R.string.d_min_away, response.optInt("duration") / 60));
                binding.includedBottomSheet.layoutOnRide.tvKm.setText(getString(R.string.km, response.optInt("distance") / 1000));
            }
        });
        HashMap<String, String> params = new HashMap<>();
        // The pickup_* fields carry the driver's current position, so the pair sent is driver
        // position to destination.
        params.put("pickup_latitude", String.valueOf(location.getLatitude()));
        params.put("pickup_longitude", String.valueOf(location.getLongitude()));
        params.put("dropoff_latitude", trip.getLocation().getDestination().getLatitude());
        params.put("dropoff_longitude", trip.getLocation().getDestination().getLongitude());
        request.execute(params);
    }

    /** A failed geocode still ends the trip, with an empty address. */
    private void endTripAtCurrentLocation() {
        // Without the permission, the tap only starts the request. This method and endTrip are
        // private, so the trip ends only when End is tapped again after granting.
        if (!hasLocationPermission()) {
            return;
        }
        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // No fix means no end and no message, and the loader has not been shown
                        // yet at this point.
                        if (location == null) {
                            return;
                        }
                        final LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
                        AddressLookupTask lookupTask = new AddressLookupTask(getApplicationContext(),
                                position.latitude, position.longitude);
                        // The loader stays up during the lookup. Both listener paths dismiss it
                        // before endTrip, whose onComplete shows the default loader again.
                        showLoading(getString(R.string.str_finding_location));
                        lookupTask.setListener(new AddressLookupTask.GeocodeListener() {
                            @Override
                            public void onSuccess(String address, String country) {
                                dismissLoading();
                                endTrip(address, position);
                            }

                            @Override
                            public void onFailure() {
                                dismissLoading();
                                endTrip("", position);
                            }
                        });
                        lookupTask.start();
                    }
                });
    }

    private void endTrip(String address, LatLng position) {
        ApiRequest request = new ApiRequest(this, "trip/end");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                // Runs before the request is enqueued, so the loader stays up for the whole call.
                showDefaultLoading();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                // Shows the backend's message, or ApiRequest's HTTP reason or no_internet text,
                // and keeps the driver on this screen to retry.
                pageHelper.showSnackbar(binding.includedBottomSheet.getRoot(), message);
            }

            @Override
            public void onResponse(int code, JSONObject response) {
                dismissLoading();
                try {
                    // The full answer is stored before the fare is parsed, so it is saved even if
                    // Ride or Fare is missing. In that case getJSONObject throws, the catch only
                    // logs, and the screen stays open with the loader gone.
                    contextHelper.setFareData(response.toString());
                    FareSummary fare = new Gson().fromJson(
                            response.getJSONObject("Ride").getJSONObject("Fare").toString(), FareSummary.class);
                    FutureCollectCashActivity.start(FutureDropOffActivity.this, fare);
                    // finish removes this screen, so going back from the cash screen does not
                    // return to the drop-off.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("trip_id", String.valueOf(trip.getId()));
        // The coordinates sent are where the driver actually is, not the planned destination, and
        // the address may be empty.
        params.put("dropoff_location", address);
        params.put("dropoff_latitude", String.valueOf(position.latitude));
        params.put("dropoff_longitude", String.valueOf(position.longitude));
        request.execute(params);
    }

    public void callPassenger() {
        // Calls only when CALL_PHONE is already granted. Otherwise it does nothing; the call
        // button's click asks for the permission through FutureDropOffPermissions.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + passenger.getPhoneNo())));
        }
    }

    public void showPermissionRationale(PermissionRequest request) {
        // Go settings opens this app's page through openAppSettings, and Cancel only closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.go_permission_settings)
                .setPositiveButton(R.string.str_go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                })
                .setNegativeButton(R.string.str_cancel, null)
                .show();
    }

    public void showCallPermissionMessage() {
        pageHelper.showSnackbar(binding.dropOffLocation, getString(R.string.permission_msg_call));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FutureDropOffPermissions.handlePermissionResult(this, requestCode, grantResults);
    }
}
