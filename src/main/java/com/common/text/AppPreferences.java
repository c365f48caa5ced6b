/*
 * Keeps the app's persisted state in six separate encrypted preference stores built on
 * SecurePrefs: the push token, the signed-in user, the company, the vehicle, the auth token, and
 * trip progress and screen flags. Each setter writes through one store and then calls flush. Each
 * getter reads the value back, or returns a default when the key is absent. setUser also writes
 * the nested Company object to the company store. clearAll empties all six stores but carries the
 * FCM token across the wipe.
 */
package com.common.text;

import android.content.Context;
import android.text.TextUtils;

import com.common.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPreferences {

    private SecurePrefs generalPrefs;
    private SecurePrefs userPrefs;
    private SecurePrefs vehiclePrefs;
    private SecurePrefs tokenPrefs;
    private SecurePrefs tripPrefs;
    private SecurePrefs companyPrefs;

    /**
     * Each store name is both the preference file name and, through getInstance, the seed of that
     * store's cipher key. The general store therefore follows the app_name string resource.
     */
    public AppPreferences(Context context) {
        generalPrefs = SecurePrefs.getInstance(context, context.getResources().getString(R.string.app_name));
        userPrefs = SecurePrefs.getInstance(context, "UserPref");
        companyPrefs = SecurePrefs.getInstance(context, "CompanyPref");
        vehiclePrefs = SecurePrefs.getInstance(context, "VehiclePref");
        tokenPrefs = SecurePrefs.getInstance(context, "TokenPref");
        tripPrefs = SecurePrefs.getInstance(context, "TripPref");
    }

    public void setFcmToken(String value) {
        userPrefs.putString("token_fcm", value);
        userPrefs.flush();
    }

    public String getFcmToken() {
        return userPrefs.getString("token_fcm", "");
    }

    public void setTokenSentToServer(boolean value) {
        userPrefs.putBoolean("token_sent_server", value);
        userPrefs.flush();
    }

    public boolean isTokenSentToServer() {
        return userPrefs.getBoolean("token_sent_server", false);
    }

    /**
     * Stores the whole user JSON, then the nested "Company" object separately. When the user has
     * no Company, setCompany receives null and the company entry is removed.
     */
    public void setUser(JSONObject jsonObject) {
        userPrefs.putString("User", jsonObject.toString());
        setCompany(jsonObject.optJSONObject("Company"));
        userPrefs.flush();
    }

    public String getUser() {
        return userPrefs.getString("User", "");
    }

    public void setFirstTime(boolean value) {
        tripPrefs.putBoolean("isForFirstTime", value);
        tripPrefs.flush();
    }

    /**
     * Defaults to true, so a fresh install or a cleared trip store reports first time until
     * setFirstTime(false) is written.
     */
    public boolean isFirstTime() {
        return tripPrefs.getBoolean("isForFirstTime", true);
    }

    /**
     * A null object is stored as an empty string rather than removed, so getVehicle returns ""
     * whether the vehicle was never set or was set to null.
     */
    public void setVehicle(JSONObject jsonObject) {
        if(jsonObject!=null) {
            vehiclePrefs.putString("Vehicle", jsonObject.toString());
        }else{
            vehiclePrefs.putString("Vehicle", "");
        }
        vehiclePrefs.flush();
    }

    public void setToken(JSONObject jsonObject) {
        tokenPrefs.putString("Token", jsonObject.toString());
        tokenPrefs.flush();
    }

    public void setCompany(JSONObject jsonObject) {
        companyPrefs.putString("Company", jsonObject != null ? jsonObject.toString() : null);
        companyPrefs.flush();
    }

    public String getVehicle() {
        return vehiclePrefs.getString("Vehicle", "");
    }

    /**
     * Builds a "type token" string from the stored token JSON: {"type":"Bearer","token":"abc"}
     * gives "Bearer abc". Missing fields become empty through optString, so {"token":"abc"} gives
     * " abc". An absent or unparsable entry gives "".
     */
    public String getToken() {
        String token = "";
        if (!TextUtils.isEmpty(tokenPrefs.getString("Token", ""))) {
            try {
                JSONObject jsonObject = new JSONObject(tokenPrefs.getString("Token", ""));
                token = jsonObject.optString("type") + " " + jsonObject.optString("token");
            } catch (JSONException ex) {
                token = "";
                ex.printStackTrace();
            }
        }
        return token;
    }

    /**
     * Defaults to true when no status has been stored.
     */
    public boolean isOnlineStatus() {
        return userPrefs.getBoolean("online_status", true);
    }

    public void setOnlineStatus(boolean isOnline) {
        userPrefs.putBoolean("online_status", isOnline);
        userPrefs.flush();
    }

    public void setTripScreen(int screenNo) {
        tripPrefs.putInt("trip_screen", screenNo);
        tripPrefs.flush();
    }

    public void clearTripScreen() {
        tripPrefs.remove("trip_screen");
        tripPrefs.flush();
    }

    /**
     * -1 means no trip screen is saved, which is also the result after clearTripScreen or
     * clearAll.
     */
    public int getTripScreen() {
        return tripPrefs.getInt("trip_screen", -1);
    }

    public void setNewRequestScreen(boolean isShowing) {
        userPrefs.putBoolean("isNewRequestScreen", isShowing);
        userPrefs.flush();
    }

    public boolean isNewRequestScreen() {
        return userPrefs.getBoolean("isNewRequestScreen", false);
    }

    public void setNewRequestData(String value) {
        tripPrefs.putString("new_request_data", value);
        tripPrefs.flush();
    }

    public String getNewRequestData() {
        return tripPrefs.getString("new_request_data", "");
    }

    public void setNewRequestStartTime(long startTime) {
        tripPrefs.putLong("new_request_start_time", startTime);
        tripPrefs.flush();
    }

    /**
     * Returns 0 when no start time has been stored.
     */
    public long getNewRequestStartTime() {
        return tripPrefs.getLong("new_request_start_time", 0);
    }

    public void setRideData(String value) {
        tripPrefs.putString("ride_data", value);
        tripPrefs.flush();
    }

    public String getRideData() {
        return tripPrefs.getString("ride_data", "");
    }

    public void setPassengerData(String value) {
        tripPrefs.putString("passenger_data", value);
        tripPrefs.flush();
    }

    public String getPassengerData() {
        return tripPrefs.getString("passenger_data", "");
    }

    public void setFareData(String value) {
        tripPrefs.putString("fare_data", value);
        tripPrefs.flush();
    }

    public String getFareData() {
        return tripPrefs.getString("fare_data", "");
    }

    public void setOnPaymentScreen(boolean isOnPaymentScreen) {
        tripPrefs.putBoolean("isOnPaymentScreen", isOnPaymentScreen);
        tripPrefs.flush();
    }

    /**
     * Reads the FCM token first because userPrefs.clear removes it. Writing it back afterwards
     * keeps the push token across clearAll while user, company, vehicle, token and trip data are
     * dropped.
     */
    public void clearAll() {
        String fcmToken = getFcmToken();
        generalPrefs.clear();
        generalPrefs.flush();
        userPrefs.clear();
        userPrefs.flush();
        companyPrefs.clear();
        companyPrefs.flush();
        vehiclePrefs.clear();
        vehiclePrefs.flush();
        tokenPrefs.clear();
        tokenPrefs.flush();
        tripPrefs.clear();
        tripPrefs.flush();
        setFcmToken(fcmToken);
    }
}
