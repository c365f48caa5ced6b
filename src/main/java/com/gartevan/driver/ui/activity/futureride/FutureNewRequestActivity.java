/*
 * Shows an incoming future-ride request to the driver and collects an accept or decline answer.
 * onCreate reads the ride extras and saves them as JSON through contextHelper. It then starts a
 * five-minute countdown, fills in the pickup address and fare, and centres a map on the pickup
 * point. The accept button, the confirmed back dialog and the expiring timer all end in
 * respondToTrip, which posts to "trip/accept" and then moves to the pickup screen or the main
 * screen. A local "cancel_trip_broadcast" stops the countdown and shows a closing dialog instead.
 */
package com.gartevan.driver.ui.activity.futureride;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;

import app.ui.BaseActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.gartevan.driver.R;
import com.gartevan.driver.YelowTaxiApp;
import com.gartevan.driver.databinding.ActivityNewRequestBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.utils.JsonUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FutureNewRequestActivity extends BaseActivity {

    ActivityNewRequestBinding binding;
    GoogleMap map;
    private CountDownTimer timer;
    /**
     * Counts timer ticks, one per second. Each value is passed to the progress bar before the
     * increment, so the bar fills from 0 toward its maximum of 300.
     */
    private int progress = 0;

    /**
     * Each ride field starts empty and is replaced in populateRideData, where a missing extra also
     * yields an empty string.
     */
    String rideId = "", pickupLocation = "", pickupLatitude = "", pickupLongitude = "";
    private String approxFare = "";
    /**
     * This receiver is registered only after setupViews has created the timer, so timer is set by
     * the time a broadcast arrives here.
     */
    private BroadcastReceiver cancelTripReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            timer.cancel();
            showCancelDialog();
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the push service passes a context that is not an activity.
     */
    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, FutureNewRequestActivity.class);
        starter.putExtras(bundle);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * With extras, it copies the five ride fields and saves them together as one JSON string.
     * Without extras there is no request to show, so it opens the main screen and finishes, and
     * onCreate detects this through isFinishing.
     */
    private void populateRideData(Bundle data) {

        if (data != null) {
            rideId = data.getString("ride_id", "");
            pickupLocation = data.getString("pickup_location", "");
            pickupLatitude = data.getString("pickup_latitude", "");
            pickupLongitude = data.getString("pickup_longitude", "");
            approxFare = data.getString("approx_fare", "");

            JSONObject jo = new JSONObject();
            try {
                jo.put("ride_id", rideId);
                jo.put("pickup_location", pickupLocation);
                jo.put("pickup_latitude", pickupLatitude);
                jo.put("pickup_longitude", pickupLongitude);
                jo.put("approx_fare", approxFare);
                contextHelper.setNewRequestData(jo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(this, MainScreenActivity.class));
            finish();
        }
    }

    /**
     * Both answers go to the same endpoint and differ only in is_accept, "Y" or "N". Every caller
     * passes rideId as the trip id.
     */
    private void respondToTrip(final String tripId, final boolean accept) {
        ApiRequest apiRequest = new ApiRequest(this, "trip/accept");
        apiRequest.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int code, final String message) {
                dismissLoading();
                // A backend message that matches the ride-cancelled text, ignoring case, gets a
                // blocking dialog that leads back to the main screen. Any other error only shows a
                // snackbar and leaves the request screen and its countdown running.
                if (message.equalsIgnoreCase(getString(R.string.ride_cancel_message_backend))) {
                    new AlertDialog.Builder(FutureNewRequestActivity.this)
                            .setTitle(R.string.ride_cancelled)
                            .setMessage(message)
                            .setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                    MainScreenActivity.start(FutureNewRequestActivity.this);
                                }
                            })
                            .create().show();
                } else {
                    pageHelper.showSnackbar(binding.getRoot(), message);
                }
            }

            @Override
            public void onResponse(int code, JSONObject jo) {
                dismissLoading();
                try {
                    // Clears the new-request flag that onResume sets, before either branch leaves
                    // the screen.
                    contextHelper.setNewRequestScreen(false);
                    if (accept) {
                        // An accepted response must carry both a "Ride" and a "User" object. If
                        // either is missing, the JSONException skips the finish, the navigation
                        // and the timer cancel.
                        contextHelper.setRideData(jo.getJSONObject("Ride").toString());
                        contextHelper.setPassengerData(jo.getJSONObject("User").toString());
                        finish();
                        FutureTripPickupActivity.start(FutureNewRequestActivity.this);
                    } else {
                        finish();
                        MainScreenActivity.start(FutureNewRequestActivity.this);
                    }
                    timer.cancel();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        HashMap<String, String> params = new HashMap<>();

        params.put("trip_id", tripId);
        params.put("is_accept", accept ? "Y" : "N");

        apiRequest.execute(params);
    }

    private void setupViews() {
        // The driver has five minutes to answer; when time runs out the request is declined.
        binding.progressBar.setMax((int) TimeUnit.MINUTES.toSeconds(5));
        timer = new CountDownTimer(TimeUnit.MINUTES.toMillis(5), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole minutes and leftover seconds. For example,
                // 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "02:05 Min".
                binding.remainMinutes.setText(String.format("%02d:%02d Min",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                binding.progressBar.setProgress(progress);
                progress++;
            }

            @Override
            public void onFinish() {
                // Running out of time counts as a decline and is sent exactly like the confirmed
                // back dialog.
                respondToTrip(rideId, false);
            }
        };

        timer.start();

        binding.pickupAddress.setText(pickupLocation);
        // An empty fare shows as 0.00. A value such as "12.5" is formatted to two decimals,
        // "12.50", with English number formatting and the company currency symbol in front.
        binding.approxFare.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol()
                .concat(String.format(Locale.ENGLISH, "%.2f", approxFare.isEmpty() ? 0f : Float.parseFloat(approxFare))));

        binding.cantGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the "can't go" button through the same confirmation dialog as the back key
                // instead of declining at once.
                onBackPressed();
            }
        });

        binding.acceptRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                respondToTrip(rideId, true);
            }
        });
        setupMap();
    }

    /**
     * The dialog cannot be cancelled, so the driver must press OK, which closes this screen
     * without sending any answer to the server.
     */
    private void showCancelDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_booking_cancel);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    public void setupMap() {
        // Requests the map only once and reuses the stored instance on later calls. The pickup
        // coordinates are parsed from the stored strings only when the map becomes ready.
        if (map == null) {
            ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;
                    LatLng pickup = new LatLng(Double.parseDouble(pickupLatitude), Double.parseDouble(pickupLongitude));
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(pickup, 18.0F));
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: the screen stays open unless the driver confirms,
        // and confirming declines the trip.
        new AlertDialog.Builder(FutureNewRequestActivity.this)
                .setTitle(R.string.cancel_request_title)
                .setMessage(R.string.cancel_request_message)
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
                        respondToTrip(rideId, false);
                    }
                })
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_request);
        populateRideData(getIntent().getExtras());
        // populateRideData may already have finished the activity, in which case the views, the
        // timer and the receiver are skipped. For the same case, onDestroy checks the timer for
        // null before cancelling it.
        if (isFinishing()) return;
        setupViews();
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelTripReceiver, new IntentFilter("cancel_trip_broadcast"));
    }

    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelTripReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YelowTaxiApp.deactivate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the new-request screen as showing each time it returns to the foreground. activate
        // here pairs with the deactivate call in onPause.
        contextHelper.setNewRequestScreen(true);
        YelowTaxiApp.activate();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Ignores the requested animations and always uses slide-in from the top and slide-out to
        // the bottom for every transition this activity requests.
        super.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }
}
