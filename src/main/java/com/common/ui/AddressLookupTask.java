/*
 * Reverse-geocodes one latitude/longitude pair off the main thread and reports an address string
 * and country name to a listener. doInBackground calls reverseGeocode, which also sets
 * countryName. Its result reaches deliverResult through onPostExecute on the main thread. A
 * listener set after the task finishes misses the result, and start runs execute, which an
 * AsyncTask allows only once per instance.
 */
package com.common.ui;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AddressLookupTask extends AsyncTask<Void, Void, String> {

    private Geocoder geocoder;
    private double latitude;
    private double longitude;
    private GeocodeListener listener;
    private String countryName = "";

    public AddressLookupTask(Context context, double latitude, double longitude) {
        this.geocoder = new Geocoder(context, Locale.getDefault());
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected String doInBackground(Void... params) {
        return reverseGeocode(params);
    }

    protected String reverseGeocode(Void... params) {
        String errorMessage = "";
        List<Address> addresses = null;
        try {
            // Asks for at most one result. A null or empty list falls through to return null,
            // which deliverResult reports as onFailure.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);

                StringBuilder line = new StringBuilder();
                // Joins every address line with a trailing comma: lines "12 Main St" and
                // "Springfield" give "12 Main St,Springfield,". The component fallback runs only
                // when no line was appended, that is, when getMaxAddressLineIndex is -1. Any null
                // component then appears as the text "null".
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    line.append(address.getAddressLine(i)).append(",");
                }
                if (line.toString().length() == 0) {
                    line.append(address.getFeatureName()).append(",");
                    line.append(address.getSubLocality()).append(",");
                    line.append(address.getLocality()).append(",");
                    line.append(address.getAdminArea()).append(",");
                    line.append(address.getCountryName());
                }
                this.countryName = address.getCountryName();
                return line.toString();
            }
        } catch (IOException e) {
            // Catch network or other I/O problems.
            errorMessage = "Unable connect to Geocoder";
            Log.e("GeocoderLookup", errorMessage);
        }
        // Reached both when no address came back and after an IOException.
        return null;
    }

    public void start() {
        execute();
    }

    public interface GeocodeListener {
        void onSuccess(String address, String country);

        void onFailure();
    }

    public void setListener(GeocodeListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, the result is dropped; otherwise a null result means failure and any
     * string means success.
     */
    protected void deliverResult(String result) {
        if (this.listener != null) {
            if (result == null) {
                this.listener.onFailure();
            } else {
                this.listener.onSuccess(result, countryName);
            }
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPostExecute(String s) {
        deliverResult(s);
    }
}
