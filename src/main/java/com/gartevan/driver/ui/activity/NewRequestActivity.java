/*
 * Shows an incoming ride request to the driver and lets them accept or decline it before a
 * countdown runs out. onCreate reads the ride from the intent extras, saves them as JSON in
 * contextHelper, builds the view and a countdown, then starts a looping sound and a vibration. The
 * countdown's remaining time is worked out from a start time kept in contextHelper, so a recreated
 * screen resumes the countdown rather than restarting it. Accepting, confirming a back press and
 * the countdown running out all go through acceptOrDecline. A successful answer clears the stored
 * start time and moves on to the trip pickup screen or the main screen. A local cancel broadcast
 * stops the countdown and closes the screen through a dialog.
 */
package com.gartevan.driver.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.view.WindowManager;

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
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.JsonUtils;
import app.ui.BaseActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRequestActivity extends BaseActivity {

    private ActivityNewRequestBinding binding;

    private GoogleMap googleMap;

    /**
     * Ride fields read from the intent. Each is still a string, never null, once readRideExtras
     * has run.
     */
    private String rideId = "";
    private String pickupLocation = "";
    private String pickupLatitude = "";
    private String pickupLongitude = "";
    private String approxFare = "";
    /**
     * Timeout in seconds, held as a decimal string. It defaults to "30", and bindRequestView
     * parses it with Integer.parseInt.
     */
    private String requestTimeOut = "";
    /**
     * Created in bindRequestView. acceptOrDecline, cancelReceiver and onDestroy cancel it.
     */
    private CountDownTimer requestTimer;
    private MediaPlayer alertPlayer;
    private Vibrator vibrator;

    /**
     * Opens the screen from any context with the given ride bundle. FLAG_ACTIVITY_NEW_TASK lets a
     * context that is not an activity start it.
     */
    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, NewRequestActivity.class);
        starter.putExtras(bundle);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Copies the ride keys from the extras. A missing key becomes an empty string, except a
     * missing timeout, which becomes "30". With no extras at all it opens the main screen and
     * finishes, and onCreate checks for that through isFinishing before building the view.
     */
    private void readRideExtras(Bundle extra) {
        if (extra != null) {
            rideId = extra.getString("ride_id");
            pickupLocation = extra.getString("pickup_location");
            pickupLatitude = extra.getString("pickup_latitude");
            pickupLongitude = extra.getString("pickup_longitude");
            approxFare = extra.getString("approx_fare");
            requestTimeOut = extra.getString("request_time_out");

            if (rideId == null)
                rideId = "";

            if (pickupLocation == null)
                pickupLocation = "";

            if (pickupLatitude == null)
                pickupLatitude = "";

            if (pickupLongitude == null)
                pickupLongitude = "";

            if (approxFare == null)
                approxFare = "";

            if (requestTimeOut == null)
                requestTimeOut = "30";


            // The cleaned-up values are also saved as one JSON string in contextHelper, under the
            // same key names as the extras.
            JSONObject object = new JSONObject();
            try {
                object.put("ride_id", rideId);
                object.put("pickup_location", pickupLocation);
                object.put("pickup_latitude", pickupLatitude);
                object.put("pickup_longitude", pickupLongitude);
                object.put("approx_fare", approxFare);
                object.put("request_time_out", requestTimeOut);
                contextHelper.setNewRequestData(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(this, MainScreenActivity.class));
            finish();
        }
    }

    /**
     * Posts to "trip/accept" with trip_id, and with is_accept set to "Y" or "N". The accept
     * button, the countdown's onFinish and the back-press dialog all call it.
     */
    private void acceptOrDecline(String rideId, final boolean isAccept) {
        ApiRequest request = new ApiRequest(this, "trip/accept");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                // A message that matches the backend's ride-cancel text means the ride is gone, so
                // a dialog leads back to the main screen. Any other error only shows a snackbar
                // and keeps the request open.
                if (message.equalsIgnoreCase(getString(R.string.ride_cancel_message_backend))) {
                    new AlertDialog.Builder(NewRequestActivity.this).setTitle(R.string.ride_cancelled)
                            .setMessage(message).setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                            MainScreenActivity.start(NewRequestActivity.this);
                        }
                    }).create().show();
                } else {
                    pageHelper.showSnackbar(binding.getRoot(), message);
                }
            }

            @Override
            public void onResponse(int rCode, JSONObject jsonObject) {
                dismissLoading();
                try {
                    // Clearing the start time makes the next request take the first-time path in
                    // bindRequestView. The screen flag that onResume set to true goes back to
                    // false.
                    contextHelper.setNewRequestStartTime(0);
                    contextHelper.setNewRequestScreen(false);
                    if (isAccept) {
                        // On accept, the server's Ride and User objects are stored for the pickup
                        // screen.
                        contextHelper.setRideData(jsonObject.getJSONObject("Ride").toString());
                        contextHelper.setPassengerData(jsonObject.getJSONObject("User").toString());
                        finish();
                        TripPickupActivity.start(NewRequestActivity.this);
                    } else {
                        finish();
                        MainScreenActivity.start(NewRequestActivity.this);
                    }
                    // Cancelling stops the countdown, so its onFinish cannot send another decline.
                    requestTimer.cancel();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("trip_id", rideId);
        map.put("is_accept", isAccept ? "Y" : "N");
        request.execute(map);
    }

    /**
     * Starts the alert sound on loop and a vibration that plays once, because a repeat index of -1
     * means no repeat. The first value in the pattern is the delay before the first pulse. Any
     * failure is only logged, so the request screen still works without sound.
     */
    private void playRequestAlert() {
        try {
            alertPlayer = MediaPlayer.create(this, R.raw.new_request_sound);
            alertPlayer.setLooping(true);
            alertPlayer.start();
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();
            long[] pattern = {0, 1000, 110, 1000, 110, 1000, 110, 1000, 110, 1000, 40, 1000, 110, 1000, 110, 1000, 40, 500};
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindRequestView() {
        final int timeOutSeconds = Integer.parseInt(requestTimeOut);

        binding.progressBar.setMax((int) TimeUnit.SECONDS.toSeconds(timeOutSeconds));
        binding.progressBar.setProgress(0);

        long timeInMillis = 0;
        long totalTime;
        //First time request
        if (contextHelper.getNewRequestStartTime() == 0) {
            contextHelper.setNewRequestStartTime(Calendar.getInstance().getTimeInMillis());
            timeInMillis = TimeUnit.SECONDS.toMillis(timeOutSeconds);
        } else {
            // Example: a 30 s timeout with a start 12 s ago gives 30000 - 12000 = 18000 ms left,
            // and the progress bar below shows 30 - 18 = 12 elapsed seconds.
            totalTime = TimeUnit.SECONDS.toMillis(timeOutSeconds);
            //Calculate remaining time
            timeInMillis = totalTime - Math.abs(contextHelper.getNewRequestStartTime() - Calendar.getInstance().getTimeInMillis());
        }

        binding.progressBar.setProgress(
                (int) (TimeUnit.SECONDS.toSeconds(timeOutSeconds) - TimeUnit.MILLISECONDS.toSeconds(timeInMillis)));

        // Ticks once a second for the remaining time and ends in a decline.
        requestTimer = new CountDownTimer(timeInMillis,
                1000) { //60000 = 1 minute, 1000 = 1 second
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick works out the remaining time again from the stored start and the
                // clock, rather than using millisUntilFinished.
                long remainingTimeInMillis = TimeUnit.SECONDS.toMillis(timeOutSeconds) - Math.abs(contextHelper.getNewRequestStartTime() - Calendar.getInstance().getTimeInMillis());
                binding.remainMinutes.setText(DateUtils.formatMinutesSeconds("%02d:%02d",
                        remainingTimeInMillis));

                binding.progressBar.setProgress(
                        (int) (TimeUnit.SECONDS.toSeconds(timeOutSeconds) - TimeUnit.MILLISECONDS.toSeconds(remainingTimeInMillis)));
            }

            @Override
            public void onFinish() {
                //Call decline service
                acceptOrDecline(rideId, false);
            }
        }.start();

        binding.pickupAddress.setText(pickupLocation);
        // A given approxFare must parse as a double. It is formatted with two decimals in the English
        // locale, so the separator is always a dot. Example: "12.5" shows as the currency symbol
        // plus "12.50".
        binding.approxFare.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol()
                .concat(String.format(Locale.ENGLISH, "%.2f", approxFare.isEmpty() ? 0 : Double.parseDouble(approxFare))));
        binding.cancelRide.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The cancel button reuses the back-press confirmation, so declining always takes
                // a second tap.
                NewRequestActivity.this.onBackPressed();
            }
        });

        binding.acceptRequest.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                acceptOrDecline(rideId, true);
            }
        });

        setupMap();
    }

    /**
     * Receives the local "cancel_trip_broadcast" registered in onCreate. It stops the countdown so
     * that no decline is sent, clears the stored start time and shows the cancel dialog.
     */
    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestTimer.cancel();
            contextHelper.setNewRequestStartTime(0);
            showCancelDialog();
        }
    };

    /**
     * The dialog ignores back presses and taps outside it. Only its OK button closes it, and that
     * also finishes the screen.
     */
    private void showCancelDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_booking_cancel);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The map is requested only while none is held. Given pickup coordinates must parse as doubles.
     */
    public void setupMap() {
        if (googleMap == null) {
            ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap _googleMap) {
                    googleMap = _googleMap;
                    // The camera moves to the pickup point at zoom 10 only when both coordinates
                    // are present; otherwise the map keeps its default view.
                    if (!pickupLatitude.isEmpty() && !pickupLongitude.isEmpty()) {
                        LatLng pickupLatLng = new LatLng(Double.parseDouble(pickupLatitude), Double.parseDouble(pickupLongitude));
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pickupLatLng, 10.0f));
                    }
                }
            });
        }
    }

    /**
     * Back does not leave the screen directly. It asks for confirmation, and OK declines through
     * acceptOrDecline, which finishes the screen once the server answers.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog
                .setTitle(R.string.cancel_request_title)
                .setMessage(R.string.cancel_request_message)
                .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                acceptOrDecline(rideId, false);
            }
        }).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags keep the screen on, turn it on and show the request over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_request);
        // readRideExtras may already have finished the screen when the intent had no extras, so
        // the view is built only otherwise.
        readRideExtras(getIntent().getExtras());
        if (isFinishing())
            return;
        bindRequestView();

        //Playing sound
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playRequestAlert();
            }
        }, 300);

        // Registered after bindRequestView, so requestTimer already exists when a cancel arrives.
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver, new IntentFilter("cancel_trip_broadcast"));
    }

    /**
     * Whatever animations a caller passes, this screen always slides in from the top and out to
     * the bottom.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver);
        // A recreated screen runs its own countdown, so this one must not decline too.
        if (requestTimer != null)
            requestTimer.cancel();
        // The player is released only here; onPause only stops it.
        if (alertPlayer != null)
            alertPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YelowTaxiApp.deactivate();
        // Leaving the foreground silences the sound and the vibration, and nothing in this class
        // restarts them on resume.
        if (alertPlayer != null && alertPlayer.isPlaying())
            alertPlayer.stop();

        if (vibrator != null)
            vibrator.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the request screen as shown in contextHelper. A successful acceptOrDecline sets it
        // back to false.
        contextHelper.setNewRequestScreen(true);
        YelowTaxiApp.activate();
    }
}
