/*
 * Runs app-wide setup in onCreate: stores the instance, initializes Firebase and passes the API
 * base URL to RetrofitClient, while a static flag set by activate() and cleared by deactivate() is
 * read through getActive().
 */
package com.gartevan.driver;

import android.support.multidex.MultiDexApplication;

import com.gartevan.driver.network.RetrofitClient;

public class YelowTaxiApp extends MultiDexApplication {

    private static boolean active;
    final String baseUrl = "https://backend.example/sadmin/web/api/";

    private static YelowTaxiApp instance;

    public static boolean getActive() {
        return active;
    }

    public static void activate() {
        active = true;
    }

    public static void deactivate() {
        active = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.google.firebase.FirebaseApp.initializeApp(this);
        RetrofitClient.setBaseUrl(baseUrl);
    }
}
