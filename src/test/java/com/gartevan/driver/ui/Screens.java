/*
 * Shared helpers for the UI tests, all working on the one Robolectric application. signIn
 * registers a driver on the test server and stores the login answer in preferences, driverAt
 * grants location and feeds a GPS fix, and deliver hands push data to the messaging service. next
 * builds whichever screen was started last. Screen-to-screen steps rely on Robolectric's queue of
 * started intents, which each next call consumes once, and waiting goes through TestServer.waitFor
 * on a condition.
 */
package com.gartevan.driver.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.text.AppPreferences;
import com.gartevan.driver.TestServer;
import com.gartevan.driver.firebase.MyFirebaseMessagingService;
import com.gartevan.driver.ui.activity.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

/**
 * Test helper: a signed-in driver, where the phone is, a push delivered, the screen the last tap
 * opened, dialogs, and what a screen shows.
 */
final class Screens {

    /**
     * The fixed pick-up and destination for ride tests; their coordinates also appear in the URIs
     * and distances the tests expect.
     */
    static final BackendServer.Place HOME = new BackendServer.Place("12 Oak Street", 40.7128, -74.0060);
    static final BackendServer.Place MUSEUM = new BackendServer.Place("3 Museum Road", 40.7794, -73.9632);

    private Screens() {
    }

    /** Registers a new driver on the server and stores the login answer as the app does. */
    static String signIn(BackendServer server) throws Exception {
        // nanoTime makes the address differ on every call, so each sign-in registers a new driver.
        String email = "driver" + System.nanoTime() + "@screens.example";
        JSONObject login = new JSONObject(server.registerDriver(email, "secret1", "Dana", "Driver"));
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        preferences.setUser(login.getJSONObject("User"));
        // optJSONObject yields null when the answer has no Vehicle, and that null is passed to
        // setVehicle.
        preferences.setVehicle(login.optJSONObject("Vehicle"));
        preferences.setToken(login.getJSONObject("Token"));
        return email;
    }

    /** The driver's phone is at {@code latitude, longitude} (a GPS fix), with location allowed. */
    static LocationManager driverAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted before the fix is fed, together with an enabled GPS
        // provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(location);
        return locations;
    }

    /** Delivers a push (its FCM data) to the app's messaging service. */
    static void deliver(Map<String, String> push) {
        // A new service instance is built and set up for each push before the message is handed to
        // it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
    }

    /** Taps OK on the alert dialog shown last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The view {@code id} of the dialog shown last, once a showing one holds it. */
    static View dialogButton(int id) {
        // Waits until the latest dialog is showing and holds the view, since it may appear after
        // the call that triggers it returns.
        TestServer.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Waits for {@code from} to finish and opens the screen it started. */
    static <T extends Activity> T after(Activity from, Class<T> type) {
        TestServer.waitFor(from::isFinishing);
        return next(from, type);
    }

    /** Opens the screen that {@code from} (a screen, the app or a service) started last. */
    static <T extends Activity> T next(ContextWrapper from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails, naming the actual intent or null, when no screen or another screen was started;
        // the intent is consumed either way.
        if (intent == null || intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("Expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // setup runs the screen through create, start, resume and visible, so the returned screen
        // is ready for taps.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app again and runs the start screen's 5-second delay: the start screen, which has opened the next one. */
    static SplashActivity restart() {
        // Built with no extras, like a launcher start, so the stored preferences decide where it
        // routes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by the 5-second delay runs the start screen's queued routing,
        // so its started intent can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return splash;
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, or NullPointerException if the
        // id is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tapRow(RecyclerView list, int position) {
        // Scrolls first and waits for the holder, because a row with no bound holder cannot be
        // clicked.
        list.scrollToPosition(position);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Whether some TextView under {@code root} shows {@code text}, e.g. a Snackbar's. */
    static boolean shows(View root, String text) {
        // Depth-first over the view tree; only a TextView whose whole text equals the given string
        // counts.
        if (root instanceof TextView) {
            return text.equals(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
