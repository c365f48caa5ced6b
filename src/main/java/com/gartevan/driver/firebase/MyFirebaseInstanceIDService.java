/*
 * Keeps the server's copy of this device's messaging token current. On each token refresh, the new
 * token is saved locally, marked as not yet sent, and posted to the driver/updatedevice endpoint.
 * The sent mark is set only when the server responds, so a failed request or a missing session
 * leaves it false.
 */
package com.gartevan.driver.firebase;

import android.util.Log;

import com.common.text.AppPreferences;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.utils.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.d("FirebaseIIDService", "Refreshed token received");

        AppPreferences preferences = new AppPreferences(getApplicationContext());
        preferences.setFcmToken(refreshedToken);
        // Reset so that the flag describes the new token, not the one it replaces.
        preferences.setTokenSentToServer(false);
        sendTokenToServer(refreshedToken, preferences);
    }


    private void sendTokenToServer(final String refreshedToken, final AppPreferences preferences) {
        ApiRequest apiRequest = new ApiRequest(this, "driver/updatedevice");
        apiRequest.setShowLoading(false);
        apiRequest.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(int flag, String message) {
            }

            @Override
            public void onResponse(int flag, JSONObject jsonObject) {
                // Only a response marks the token as sent; an error leaves the flag false.
                preferences.setTokenSentToServer(true);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        // device_type and the token, sent as device_id, make up the whole request body.
        params.put("device_type", "A");
        params.put("device_id", refreshedToken);
        // Without a session, nothing is sent and the sent flag stays false.
        if (JsonUtils.hasSession(preferences)){
            apiRequest.execute(params);
        }
    }


}
