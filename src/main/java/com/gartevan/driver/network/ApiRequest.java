/*
 * Sends form or multipart POSTs through RetrofitClient's service and turns each answer into
 * exactly one callback call. setCallback comes first, then execute or postMultipart, which drop
 * null values, call onComplete, add the Authorization header and enqueue. ResultCallback decides
 * success from the HTTP status and the JSON "success" flag, and deliver hands the outcome to the
 * main thread.
 */
package com.gartevan.driver.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.common.text.AppPreferences;
import com.gartevan.driver.R;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One POST to a path under the base URL. The callback's onComplete runs before the request, then
 * onResponse with the whole JSON answer or onError with the backend's message, on the main thread.
 */
public class ApiRequest {

    private final Context context;
    private final String path;
    /**
     * Bound to the main looper, so deliver's work runs where views may be touched, whichever
     * thread Retrofit answers on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ResponseCallback callback;

    public ApiRequest(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    // The four switches below change nothing here: every caller shows its own loader and errors.
    public void setShowLoading(boolean showLoading) {
    }

    public void setShowProgress(boolean showProgress) {
    }

    public void setShowErrors(boolean showErrors) {
    }

    public void setView(int viewType, View view) {
    }

    /**
     * Posts the params as form fields; null values are left out.
     */
    public void execute(HashMap<String, String> params) {
        HashMap<String, String> fields = new HashMap<>();
        // Copies into a new map, leaving the caller's map untouched. Keys whose value is null are
        // dropped rather than sent empty.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                fields.put(entry.getKey(), entry.getValue());
            }
        }
        start();
        RetrofitClient.getService().APICall(path, headers(), fields).enqueue(new ResultCallback());
    }

    /**
     * Posts the params and the files as one multipart form; each file goes under its key with its
     * own file name.
     */
    public void postMultipart(HashMap<String, String> params, HashMap<String, File> files) {
        HashMap<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                parts.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
            }
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            if (file != null) {
                // Extends the key so that, once it is put inside a quoted part name, it also
                // carries a file name. Key photo with file a.jpg becomes photo"; filename="a.jpg,
                // which inside name="…" reads as name="photo"; filename="a.jpg".
                parts.put(entry.getKey() + "\"; filename=\"" + file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        start();
        RetrofitClient.getService().APICallMultipart(path, headers(), parts).enqueue(new ResultCallback());
    }

    /**
     * Calls onComplete synchronously on the calling thread before the request is enqueued. Callers
     * such as endTrip show their loader there.
     */
    private void start() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * The stored token ("type token") goes as the Authorization header while a session exists.
     */
    private HashMap<String, String> headers() {
        HashMap<String, String> headers = new HashMap<>();
        AppPreferences preferences = new AppPreferences(context);
        if (JsonUtils.hasSession(preferences)) {
            headers.put("Authorization", preferences.getToken());
        }
        return headers;
    }

    private class ResultCallback implements Callback<ResponseBody> {

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            String text = "";
            try {
                // Non-2xx answers still carry a body in errorBody, so the backend's JSON message
                // is read in both cases. A read failure leaves the text empty.
                ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                if (body != null) {
                    text = body.string();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            JSONObject json = null;
            try {
                // An empty or non-JSON text makes the JSONObject constructor throw, leaving json
                // null, which routes the answer to onError.
                json = new JSONObject(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int code = response.code();
            // Success needs all three: a 2xx status, a JSON object, and "success" either absent or
            // true. For example, 200 with {"success":false,"message":"Bad OTP"} gives onError(200,
            // "Bad OTP"). A 500 with an HTML page gives onError(500, the HTTP reason phrase).
            if (response.isSuccessful() && json != null && json.optBoolean("success", true)) {
                deliver(code, json, null);
            } else {
                deliver(code, null, json != null ? json.optString("message", response.message()) : response.message());
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Code 0 marks that no HTTP answer arrived. Every transport failure, not only a
            // missing connection, gets the same no_internet text.
            deliver(0, null, context.getString(R.string.no_internet));
        }

        private void deliver(final int code, final JSONObject json, final String message) {
            if (callback == null) {
                return;
            }
            mainHandler.post(() -> {
                if (json != null) {
                    callback.onResponse(code, json);
                } else {
                    callback.onError(code, message);
                }
            });
        }
    }
}
