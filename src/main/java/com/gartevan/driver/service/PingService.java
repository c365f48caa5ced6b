/*
 * Background service that tracks the device location through the fused location provider and posts
 * each fix to driver/changelocation while a session exists. onStartCommand builds and connects the
 * Google API client. onConnected checks permission and subscribes for updates, and
 * onLocationChanged sends each fix through sendLocation. When offline, a delayed handler message
 * retries with the latest stored location. The service stops itself when the session ends or
 * permission is missing, and onDestroy unregisters updates and disconnects.
 */
package com.gartevan.driver.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.common.text.AppPreferences;
import com.common.text.DebugLog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.utils.JsonUtils;

import java.util.HashMap;

public class PingService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {


    /**
     * One minute: the delay before retrying a send that found no network.
     */
    private final int retryDelayMs = 1000 * 60;

    /**
     * Thirty seconds, passed to requestLocationUpdates as the fastest update interval.
     */
    private final int locationIntervalMs = 1000 * 30;

    GoogleApiClient googleApiClient;

    /**
     * Latest fix, taken from the last known location on connect and from each update; read by the
     * retry handler.
     */
    Location lastLocation;

    /**
     * Created in onStartCommand; onLocationChanged uses it to check for a session.
     */
    AppPreferences preferences;

    // Retries sending the last known location
    private Handler handler = new Handler() {

        // Any message resends the newest location, not the one held when the retry was scheduled.
        // Because sendLocation reschedules itself while offline, retries repeat once a minute
        // until the network returns.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            sendLocation(String.valueOf(lastLocation.getLatitude()), String.valueOf(lastLocation.getLongitude()));
        }
    };


    /**
     * Posts the coordinates as latitude and longitude form fields when connected. Otherwise it
     * only schedules a retry, and these particular coordinates are not kept.
     */
    private void sendLocation(String lat, String lng) {
        if (isNetworkAvailable()) {
            ApiRequest apiRequest = new ApiRequest(this.getApplicationContext(), "driver/changelocation");
            HashMap<String, String> params = new HashMap<>();
            params.put("latitude", lat);
            params.put("longitude", lng);
            apiRequest.execute(params);

        } else {
            handler.sendEmptyMessageDelayed(0, retryDelayMs);
        }

    }

    private void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    }


    /**
     * With 30000 ms passed in, the preferred interval is 30000 / 8 = 3750 ms and the fastest
     * accepted interval is 30000 ms. Nothing is registered unless the client is connected;
     * onConnected calls this once the connection is up.
     */
    private void requestLocationUpdates(int intervalMs) {

        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(intervalMs / 8);
        mLocationRequest.setFastestInterval(intervalMs);
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
        }
    }


    @Override
    public void onConnectionSuspended(int i) {
        DebugLog.logError("GoogleClientonSuspended");
        googleApiClient.connect();
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.i("Location Service", "Locationchanged " + location.toString());
        lastLocation = location;
        // Without a session the service stops instead of sending, and onDestroy then removes the
        // updates.
        if (JsonUtils.hasSession(preferences)) {
            sendLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        } else {
            stopSelf();
        }

    }

    @Override
    public void onConnected(Bundle bundle) {
        DebugLog.logError("GoogleClientonConnected");
        // Either fine or coarse permission is enough; with neither, the service stops itself.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            requestLocationUpdates(locationIntervalMs);

        } else {
            stopSelf();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i("Location Service", "Connection failed. Error: " + connectionResult.getErrorCode());
    }

    /**
     * True only when an active network exists and reports both available and connected.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        DebugLog.logError("OnStartOnCreate");

    }

    @Override
    public void onDestroy() {
        DebugLog.logError("ServiceOnDestory");
        // Any exception from clearing retries, removing updates or disconnecting is printed and
        // swallowed, so super.onDestroy still runs.
        try {
            handler.removeCallbacksAndMessages(null);
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            if (googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        preferences = new AppPreferences(getApplicationContext());
        DebugLog.logError("OnStartOnStartcommand");

        // On a repeat start with a connected client, updates are only registered again. Otherwise
        // any old client is disconnected and replaced, and onConnected requests updates after the
        // new connection.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            requestLocationUpdates(locationIntervalMs);

        } else {
            if (googleApiClient != null)
                googleApiClient.disconnect();
            buildGoogleApiClient();
            googleApiClient.connect();
        }
        // Sticky mode lets the system recreate the service after it is killed.
        return Service.START_STICKY;
    }
}
