/*
 * Checks the start screen's routing by restarting the app through Screens.restart and reading
 * which screen it started. Each call to route builds a new start screen on the same preferences,
 * so values set between calls change the next route.
 */
package com.gartevan.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.common.text.AppPreferences;
import com.gartevan.driver.ui.activity.LoginActivity;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.activity.TripPickupActivity;
import com.gartevan.driver.ui.activity.WelcomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Where the start screen sends the driver after its delay, by what is stored. A pending request and
 * the cash screen with the stored fare: RideTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * One preferences object over the test's application; values set through it are read by the
     * next start screen.
     */
    private final AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());

    private Intent route() {
        return shadowOf(Screens.restart()).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void withoutSessionTheFirstStartShowsWelcomeAndLaterStartsTheLogin() {
        // With nothing stored, two starts in a row differ: the welcome screen first, then the
        // login screen.
        assertEquals(WelcomeActivity.class.getName(), screen(route()));
        assertEquals(LoginActivity.class.getName(), screen(route()));
    }

    @Test
    public void aSessionOpensTheMainScreenOrTheStoredTripsScreen() throws Exception {
        // A stored token is all that is set here, and it is enough to count as a session.
        preferences.setToken(new JSONObject().put("type", "Bearer").put("token", "abc"));
        assertEquals(MainScreenActivity.class.getName(), screen(route()));

        // Trip screen 0 sends a driver with a session back to the pick-up screen.
        preferences.setTripScreen(0);
        assertEquals(TripPickupActivity.class.getName(), screen(route()));
    }
}
