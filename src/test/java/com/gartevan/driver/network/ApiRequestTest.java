/*
 * Sends ApiRequest calls to the local backend and records each callback as a string in events, so
 * one test can assert both the order and the content of callbacks across several requests. A
 * logging handler attached to OkHttp's logger captures every message sent during the test. Those
 * messages are checked at the end for the password and the stored session token.
 */
package com.gartevan.driver.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.common.text.AppPreferences;
import com.gartevan.driver.TestServer;
import com.gartevan.driver.network.callback.ResponseCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import backend.BackendServer;

/** ApiRequest against the backend replacement: what reaches each callback, and in which order. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    private BackendServer server;
    private Context context;
    /**
     * Shared across every post() in a test, so later requests add to the indexes of earlier ones.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set only by onResponse, so a failed request leaves the previous success in place.
     */
    private JSONObject lastResponse;

    @Before
    public void setUp() {
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    private void post(String path, HashMap<String, String> params) {
        // post() waits for exactly two new events per request: the "start" entry from onComplete,
        // then either a response or an error.
        int before = events.size();
        ApiRequest request = new ApiRequest(context, path);
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                events.add("start");
            }

            @Override
            public void onResponse(int responseCode, JSONObject responseObject) {
                lastResponse = responseObject;
                events.add("response " + responseCode);
            }

            @Override
            public void onError(int errorCode, String error) {
                events.add("error " + errorCode + " " + error);
            }
        });
        request.execute(params);
        // waitFor fails after the timeout if a request ever yields fewer than two callbacks.
        TestServer.waitFor(() -> events.size() == before + 2);
    }

    /** The password and the session token sent stay out of OkHttp's log. */
    @Test
    public void successGoesToOnResponseAndRefusalsToOnErrorWithTheBackendMessage() throws Exception {
        List<String> logged = new ArrayList<>();
        Logger okHttpLog = Logger.getLogger(OkHttpClient.class.getName());
        Handler logHandler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        okHttpLog.addHandler(logHandler);
        server.registerDriver("api.request@test.example", "secret1", "Ann", "Api");
        HashMap<String, String> login = new HashMap<>();
        login.put("email", "api.request@test.example");
        login.put("password", "secret1");
        // A null value is placed in the map as it stands; how ApiRequest sends it is not asserted
        // here.
        login.put("device_id", null);
        login.put("device_type", "A");

        post("driver/login", login);
        assertEquals("start", events.get(0));
        assertEquals("response 200", events.get(1));
        assertEquals("Ann", lastResponse.getJSONObject("User").getString("first_name"));

        // A 200 answer with "success": false
        login.put("password", "wrong-one");
        post("driver/login", login);
        // The second request's events land at indexes 2 and 3.
        assertEquals("start", events.get(2));
        assertEquals("error 200 Invalid email or password.", events.get(3));

        // An HTTP error: no token stored yet, then the stored token sent as the session
        post("driver/getprofile", new HashMap<>());
        // The third request uses indexes 4 and 5, and no token has been stored yet.
        assertTrue(events.get(5), events.get(5).startsWith("error 401 Your session has expired"));
        // lastResponse still holds the first login's answer, because the refused login only
        // reached onError.
        new AppPreferences(context).setToken(lastResponse.getJSONObject("Token"));
        post("driver/getprofile", new HashMap<>());
        // With the stored token, the fourth request succeeds at index 7.
        assertEquals("response 200", events.get(7));
        // The handler is detached before the checks, so only messages from the four requests are
        // examined.
        okHttpLog.removeHandler(logHandler);
        String token = new AppPreferences(context).getToken();
        for (String line : logged) {
            assertFalse(line, line.contains("secret1") || line.contains(token));
        }
    }
}
