/*
 * Signs a driver in before each test, then checks the main screen's tabs against the local
 * backend. The tests cover today's totals and the last trip, the availability switch, location
 * pings through PingService, the back-press rule, the profile entries and logout. PingService is
 * never started by Robolectric on its own: startPingService finds the intent that the screen
 * queued and runs the service by hand. Most checks poll with TestServer.waitFor, because answers
 * arrive on background threads.
 */
package com.gartevan.driver.ui;

import static com.gartevan.driver.ui.Screens.HOME;
import static com.gartevan.driver.ui.Screens.MUSEUM;
import static com.gartevan.driver.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.common.text.AppPreferences;
import com.gartevan.driver.R;
import com.gartevan.driver.TestServer;
import com.gartevan.driver.service.PingService;
import com.gartevan.driver.ui.activity.ActivitySettings;
import com.gartevan.driver.ui.activity.DocumentsActivity;
import com.gartevan.driver.ui.activity.IssueListActivity;
import com.gartevan.driver.ui.activity.LoginActivity;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.activity.TripHistoryActivity;
import com.gartevan.driver.ui.activity.TripHistoryDetailActivity;
import com.gartevan.driver.utils.JsonUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import backend.BackendServer;

/** The main screen's tabs: home, going online, location pings and logout. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private BackendServer server;
    private String email;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        email = Screens.signIn(server);
    }

    @Test
    public void homeTabShowsTodaysTripsAndTheLastTrip() {
        // Times are Unix seconds, and both rides fall within the last minute so they count for
        // today.
        long now = System.currentTimeMillis() / 1000;
        int first = server.completeRide(email, "Ann Early", HOME, MUSEUM, now - 50, now - 40, true);
        // The second ride ends later, 20 seconds ago against 40, so it is the one shown as the
        // last trip.
        int last = server.completeRide(email, "Bob Late", MUSEUM, HOME, now - 30, now - 20, false);

        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        View lastTrip = main.findViewById(R.id.llLastTrip);
        View today = main.findViewById(R.id.llTodaysTrip);
        // An empty price means the home request has not answered yet.
        TestServer.waitFor(() -> !text(today, R.id.tvPrice).isEmpty());

        assertEquals("2 trips", text(today, R.id.tvName));
        // The total is the sum of both fares with two decimals in English format; for example,
        // 12.5 + 7.25 gives "$19.75".
        assertEquals(String.format(Locale.ENGLISH, "$%.2f", server.rideFare(first) + server.rideFare(last)),
                text(today, R.id.tvPrice));
        assertEquals("Bob Late", text(lastTrip, R.id.tvName));
        assertEquals(String.format(Locale.ENGLISH, "$%.2f", server.rideFare(last)), text(lastTrip, R.id.tvPrice));

        // The device token went to the server at start
        String token = new AppPreferences(main).getFcmToken();
        TestServer.waitFor(() -> token.equals(server.driverInfo(email).get("device_id")));

        lastTrip.performClick();
        TripHistoryDetailActivity detail = Screens.next(main, TripHistoryDetailActivity.class);
        // The detail screen receives the ride id under the "riderId" extra.
        assertEquals(last, detail.getIntent().getIntExtra("riderId", 0));
    }

    @Test
    public void theHomeTabSendsTheDeviceTokenWithItsRequest() {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        preferences.setFcmToken("token-of-this-phone");
        // The token is already flagged as sent, yet the home tab's request must still carry it.
        preferences.setTokenSentToServer(true);
        Robolectric.buildActivity(MainScreenActivity.class).setup();
        TestServer.waitFor(() -> "token-of-this-phone".equals(server.driverInfo(email).get("device_id")));
    }

    @Test
    public void switchingOfflineAndOnlineIsStoredOnTheServer() {
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        // The driver starts online as soon as the screen is set up.
        assertTrue(server.isOnline(email));

        main.findViewById(R.id.sw_availability).performClick();
        TestServer.waitFor(() -> !server.isOnline(email));
        assertEquals("Offline", text(main.findViewById(R.id.frameLayoutNavigationScreen), R.id.tvDriverStatus));

        // The reviews tab starts from the stored state, and its switch goes back online
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_ratings);
        // The same ids are looked up again after the tab change, so each lookup waits for the new
        // tab's views to exist.
        TestServer.waitFor(() -> main.findViewById(R.id.seekBarOne) != null);
        SwitchCompat reviewsSwitch = main.findViewById(R.id.sw_availability);
        // The reviews tab's switch starts unchecked, from the offline state stored by the first
        // switch.
        assertFalse(reviewsSwitch.isChecked());
        reviewsSwitch.performClick();
        TestServer.waitFor(() -> server.isOnline(email));
        // Going back online is stored locally as well as on the backend.
        assertTrue(new AppPreferences(main).isOnlineStatus());
    }

    @Test
    public void aPositionSetOnTheDeviceReachesTheServerThroughPingService() {
        Screens.driverAt(HOME.latitude, HOME.longitude);
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        startPingService(main);
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) main.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        TestServer.waitFor(() -> map[0] != null);
        assertTrue(map[0].isMyLocationEnabled());
        // The camera centres on the first fix.
        assertEquals(HOME.latitude, map[0].getCameraPosition().target.latitude, 1e-9);

        Screens.driverAt(40.7306, -73.9866);
        // The new position must reach the backend with exactly these coordinates.
        TestServer.waitFor(() -> Arrays.equals(new double[] {40.7306, -73.9866}, server.location(email)));
    }

    /** A position held back while offline is retried no more once the service has stopped. */
    @Test
    public void anOfflineRetryEndsWithThePingService() {
        Screens.driverAt(HOME.latitude, HOME.longitude);
        // The service runs without any activity, using flags 0 and start id 1.
        ServiceController<PingService> ping = Robolectric.buildService(PingService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next fix cannot be sent and is kept back to be retried.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Screens.driverAt(MUSEUM.latitude, MUSEUM.longitude);
        shadowOf(Looper.getMainLooper()).idle();
        // The service is destroyed while the retry is still pending.
        ping.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // A next task time of zero means the main looper has nothing left queued, so no retry
        // outlived the service.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** Location allowed after the start, with no fix yet: the location button asks once, and the pings send the first fix. */
    @Test
    public void withNoFixYetTheLocationButtonStartsPingServiceWhichSendsTheFirstFix() {
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        // Waits for the home tab's first answer, so that its startup work is done before
        // permissions change.
        TestServer.waitFor(() -> !text(main.findViewById(R.id.llTodaysTrip), R.id.tvPrice).isEmpty());
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted only after the screen started without them, and the GPS provider
        // is enabled here.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        main.findViewById(R.id.ivCurrentLoc).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 100 tasks are run, so a request that keeps reposting itself fails the idle check
        // instead of hanging the test.
        for (int i = 0; i < 100 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
        startPingService(main);
        Screens.driverAt(HOME.latitude, HOME.longitude);
        // No fix existed until now, so the first position the backend receives comes from this
        // call.
        TestServer.waitFor(() -> Arrays.equals(new double[] {HOME.latitude, HOME.longitude}, server.location(email)));
    }

    @Test
    public void backOnATabsRootLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        main.onBackPressed();
        TestServer.waitFor(() -> Screens.shows(main.getWindow().getDecorView(), main.getString(R.string.str_press_back_again)));
        // Two seconds of virtual time pass, so the next press counts as a first press again and
        // the screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This press comes straight after the previous one, within the window, so the screen
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The stored driver, refreshed from the server, and the screens the profile opens. */
    @Test
    public void profileTabShowsTheDriverAsTheServerHoldsItAndOpensItsScreens() throws Exception {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        // The stored first name is overwritten so that the screen can only show the expected name
        // after refreshing from the backend.
        preferences.setUser(new JSONObject(preferences.getUser()).put("first_name", "Stale"));
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        TestServer.waitFor(() -> main.findViewById(R.id.tvSignOut) != null
                && text(main.getWindow().getDecorView(), R.id.tvName).equals("Dana Driver"));

        // Each entry opens its screen from the main activity, which stays open, so each started
        // intent is read from it in turn.
        main.findViewById(R.id.tvTripHistory).performClick();
        Screens.next(main, TripHistoryActivity.class);
        main.findViewById(R.id.tvHelp).performClick();
        Screens.next(main, IssueListActivity.class);
        main.findViewById(R.id.tvDocuments).performClick();
        Screens.next(main, DocumentsActivity.class);
        main.findViewById(R.id.tvSettings).performClick();
        Screens.next(main, ActivitySettings.class);
        main.findViewById(R.id.tvAbout).performClick();
        // The About entry opens a dialog rather than a screen, and the version is read from that
        // dialog.
        assertEquals(main.getString(R.string.application_version_s, 8),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvVersion));
    }

    @Test
    public void logoutEndsTheSessionStopsThePingsAndOpensLogin() {
        Screens.driverAt(HOME.latitude, HOME.longitude);
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        // The returned intent is compared with the stopped service at the end, so logout must stop
        // this exact service.
        Intent ping = startPingService(main);

        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        TestServer.waitFor(() -> main.findViewById(R.id.tvSignOut) != null);
        main.findViewById(R.id.tvSignOut).performClick();
        // Signing out needs a confirmation.
        Screens.confirm();
        TestServer.waitFor(main::isFinishing);

        // Logout also switches the driver offline on the backend.
        assertFalse(server.isOnline(email));
        assertFalse(JsonUtils.hasSession(new AppPreferences(main)));
        assertEquals(ping, shadowOf(main).getNextStoppedService());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the PingService that the home tab started once it had the position. */
    private static Intent startPingService(MainScreenActivity main) {
        Intent[] ping = new Intent[1];
        TestServer.waitFor(() -> {
            // Each call removes one intent from the queue of started services, so intents for
            // other services are dropped until PingService's appears.
            ping[0] = shadowOf(main).getNextStartedService();
            return ping[0] != null && ping[0].getComponent() != null
                    && ping[0].getComponent().getClassName().equals(PingService.class.getName());
        });
        // Robolectric does not run started services itself, so the queued intent is used to create
        // and start PingService, and the looper is then drained to run its startup work.
        Robolectric.buildService(PingService.class, ping[0]).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return ping[0];
    }
}
