/*
 * Callback for a parsed JSON response or an error, plus completion.
 */
package com.gartevan.driver.network.callback;

import org.json.JSONObject;

public interface ResponseCallback {

    void onResponse(int responseCode, JSONObject responseObject);

    void onError(int errorCode, String error);

    void onComplete();

}
