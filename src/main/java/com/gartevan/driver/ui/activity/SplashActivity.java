/*
 * Shows the splash layout for five seconds, then routes the driver to the screen that matches the
 * stored session state and closes itself. With a session, a pending new request is rebuilt from
 * saved JSON into a bundle for NewRequestActivity. Otherwise the saved trip screen number picks
 * the pickup, drop-off, cash collection or dispatcher screen, and the cash screens get a
 * FareSummary parsed from saved fare data. Without a session, a first launch goes to the welcome
 * screen and clears the first-time flag, and later launches go to login.
 */
package com.gartevan.driver.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.ui.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivitySplashBinding;
import com.gartevan.driver.ui.activity.dispatcher.DispatcherCollectCashActivity;
import com.gartevan.driver.ui.activity.dispatcher.DispatcherDropOffActivity;
import com.gartevan.driver.ui.model.FareSummary;
import com.gartevan.driver.utils.JsonUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    ActivitySplashBinding binding;

    /**
     * Empty override, so back does nothing while the splash delay runs.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        // Forces English before any navigation happens.
        setLocale(Locale.ENGLISH);

        navigateAfterDelay();
    }

    public void navigateAfterDelay() {
        // The handler is created here on the calling thread's looper, and the runnable runs on
        // that thread after 5000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (JsonUtils.hasSession(contextHelper)) {
                    if (contextHelper.isNewRequestScreen()) {
                        try {
                            // Each of the six keys below must be present, or getString throws and
                            // the catch falls back to the main screen.
                            JSONObject jsonObject = new JSONObject(contextHelper.getNewRequestData());

                            Bundle bundle = new Bundle();
                            bundle.putString("ride_id", jsonObject.getString("ride_id"));
                            bundle.putString("pickup_location", jsonObject.getString("pickup_location"));
                            bundle.putString("pickup_latitude", jsonObject.getString("pickup_latitude"));
                            bundle.putString("pickup_longitude", jsonObject.getString("pickup_longitude"));
                            bundle.putString("approx_fare", jsonObject.getString("approx_fare"));
                            bundle.putString("request_time_out", jsonObject.getString("request_time_out"));

                            NewRequestActivity.start(SplashActivity.this, bundle);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MainScreenActivity.start(SplashActivity.this);
                        }
                    } else {
                        // Only the values 0, 1, 3, 4 and 5 have their own screens; any other
                        // value, 2 included, opens the main screen.
                        switch (contextHelper.getTripScreen()) {
                            case 0:
                                TripPickupActivity.start(SplashActivity.this);
                                break;
                            case 1:
                                DropOffActivity.start(SplashActivity.this);
                                break;
                            case 3:
                                // Pay through cash
                                try {
                                    Gson gson = new GsonBuilder().create();
                                    // Takes the Fare object nested under Ride in the saved fare
                                    // JSON and serializes it back to a string so Gson can map it
                                    // to FareSummary; a missing key throws and only the stack
                                    // trace is printed.
                                    String jsonString = new JSONObject(contextHelper.getFareData()).getJSONObject("Ride").getJSONObject("Fare").toString();
                                    CollectCashActivity.start(SplashActivity.this,
                                            TextUtils.isEmpty(jsonString) ? null : gson.fromJson(jsonString, FareSummary.class));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 4:
                                // Dispatcher Drop Off
                                DispatcherDropOffActivity.start(SplashActivity.this);
                                break;
                            case 5:
                                // Dispatcher Cash Payment
                                try {
                                    Gson gson = new GsonBuilder().create();
                                    // Same Ride and Fare extraction as the cash case, handed to
                                    // the dispatcher cash screen instead.
                                    String jsonString = new JSONObject(contextHelper.getFareData()).getJSONObject("Ride").getJSONObject("Fare").toString();
                                    DispatcherCollectCashActivity.start(SplashActivity.this,
                                            TextUtils.isEmpty(jsonString) ? null : gson.fromJson(jsonString, FareSummary.class));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                MainScreenActivity.start(SplashActivity.this);
                                break;
                        }
                    }
                } else if(contextHelper.isFirstTime()){
                    WelcomeActivity.start(SplashActivity.this);
                    // Cleared right after the welcome screen starts, so a later launch without a
                    // session goes to login.
                    contextHelper.setFirstTime(false);
                }  else {
                    LoginActivity.start(SplashActivity.this);
                }
                // Runs after every branch, so the splash does not stay in the back stack.
                finish();
            }
        }, 5000);
    }


    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Ignores the requested animations and always applies fade-in and slide-out-left.
        super.overridePendingTransition(R.anim.anim_fade_in, R.anim.slide_out_left);
    }
}
