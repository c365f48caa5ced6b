/*
 * Runs one pushed ride through the driver's screens against the test server. Each test starts from
 * the state offerRide leaves: a signed-in, online driver at Screens.HOME, with a ride to
 * Screens.MUSEUM offered by push. The private helpers chain the flow: accept opens the request
 * screen and accepts it, startTrip adds the pick-up step, driveRide ends the trip at the museum,
 * and rateRider finishes with the rating dialog. Each screen is taken from the intent the previous
 * one started, and Robolectric hands each intent out once, so started and next consume them in
 * order. Outcomes are checked both on screen and through the server's record of the ride named by
 * rideId.
 */
package com.gartevan.driver.ui;

import static com.gartevan.driver.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import com.common.text.AppPreferences;
import com.gartevan.driver.R;
import com.gartevan.driver.TestServer;
import com.gartevan.driver.YelowTaxiApp;
import com.gartevan.driver.firebase.MyFirebaseInstanceIDService;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.ui.activity.CollectCashActivity;
import com.gartevan.driver.ui.activity.DropOffActivity;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.activity.NewRequestActivity;
import com.gartevan.driver.ui.activity.RateUserActivity;
import com.gartevan.driver.ui.activity.RideCompletedActivity;
import com.gartevan.driver.ui.activity.TripPickupActivity;
import com.gartevan.driver.ui.activity.dispatcher.DispatcherUpcomingTripActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** A ride offered by push, from the request screen to the rating, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {

    /**
     * The Robolectric application, used as the context for preferences and requests and as the
     * queue the started screens are read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Set by offerRide for each test: the signed-up driver's email and the id of the ride offered
     * by push, both used to query the server.
     */
    private String email;
    private int rideId;

    /** An online driver at the pick-up, signed in on the device, and a ride offered to them by push. */
    @Before
    public void offerRide() throws Exception {
        server = TestServer.start();
        email = Screens.signIn(server);
        HashMap<String, String> online = new HashMap<>();
        online.put("is_online", "Y");
        // The driver is set online through the app's own request class and then polled on the
        // server, so the ride below is requested only once the server counts the driver online.
        new ApiRequest(app, "driver/changeonlinestatus").execute(online);
        waitFor(() -> server.isOnline(email));

        // A GPS fix at the pick-up point is in place before the push arrives.
        Screens.driverAt(Screens.HOME.latitude, Screens.HOME.longitude);

        Map<String, String> push = server.requestRide(email, "Rita Rider", Screens.HOME, Screens.MUSEUM);
        // The push data carries the trip id as a string; the parsed id names the ride in every
        // later server query.
        rideId = Integer.parseInt(push.get("trip_id"));
        // Delivering the push queues the request screen as the app's next started activity, as
        // requestsWithMissingValuesOpen confirms with started.
        Screens.deliver(push);
    }

    /** The trip ends at the museum and is priced for it; rating waits for the rider's payment. */
    @Test
    public void acceptedRideIsDrivenPaidAndRated() {
        RideCompletedActivity completed = driveRide();
        View summary = completed.getWindow().getDecorView();
        waitFor(() -> completed.findViewById(R.id.llMain).isShown());
        // 8.24 km matches the straight-line distance between HOME and MUSEUM: about 7.41 km of
        // latitude and 3.60 km of longitude.
        assertEquals("8.24 km", Screens.text(summary, R.id.tvDistance));
        // The completed screen puts a space after the symbol ("$ " then the server's fare), unlike
        // the cash screen's "$" with none.
        assertEquals("$ " + server.rideFare(rideId), Screens.text(summary, R.id.tvAmount));
        // Proceed stays hidden until the payment push is delivered; the wait below fails if it
        // never appears.
        assertFalse(completed.findViewById(R.id.btnProceed).isShown());
        Screens.deliver(server.payRide(rideId));
        waitFor(() -> completed.findViewById(R.id.btnProceed).isShown());
        completed.findViewById(R.id.btnProceed).performClick();

        rateRider(4);
        // The server's status for the ride after rating must be 8, the same value
        // cashIsCollectedAndTheRiderRated expects after the cash route.
        assertEquals(8, server.rideStatus(rideId));
        assertEquals(4f, server.riderRating(rideId), 0f);
    }

    /** The cash screen as the start screen reopens it (trip screen 3), with the stored trip end's fare. */
    @Test
    public void cashIsCollectedAndTheRiderRated() {
        driveRide();
        // Trip screen 3 is stored by hand so that the restart below routes to the cash screen.
        new AppPreferences(app).setTripScreen(3);
        CollectCashActivity cash = restart(CollectCashActivity.class);
        assertEquals("$" + server.rideFare(rideId), Screens.text(cash.getWindow().getDecorView(), R.id.tvTotal));
        cash.findViewById(R.id.btnCollect).performClick();
        // Collecting finishes the cash screen, after which the rating screen must be the app's
        // next started one.
        waitFor(cash::isFinishing);

        rateRider(2);
        assertEquals(8, server.rideStatus(rideId));
        assertEquals(2f, server.riderRating(rideId), 0f);
    }

    /** A currency symbol with a dot of its own keeps the whole fare beside it. */
    @Test
    public void aSymbolWithADotKeepsTheWholeFare() throws Exception {
        AppPreferences preferences = new AppPreferences(app);
        JSONObject user = new JSONObject(preferences.getUser());
        // The symbol is changed in the stored user before the ride is driven, so the fare shown
        // later is formatted with "Rs." in place of "$".
        user.getJSONObject("Company").put("currency_symbol", "Rs.");
        preferences.setUser(user);
        driveRide();
        preferences.setTripScreen(3);
        CollectCashActivity cash = restart(CollectCashActivity.class);
        // The same check as the cash test with the changed symbol: "Rs." followed directly by the
        // server's fare, with nothing dropped.
        assertEquals("Rs." + server.rideFare(rideId), Screens.text(cash.getWindow().getDecorView(), R.id.tvTotal));
    }

    /** Declined after asking, or left until the countdown ends: the main screen, the ride not taken. */
    @Test
    public void declinedOrUnansweredRequestsReturnToTheMainScreen() {
        NewRequestActivity offer = next(NewRequestActivity.class);
        // Declining takes two steps: the cancel row, then OK on the confirmation dialog.
        offer.findViewById(R.id.linCancelRide).performClick();
        Screens.confirm();
        waitFor(offer::isFinishing);
        started(MainScreenActivity.class);
        // The server records no driver for the declined ride.
        assertNull(server.rideDriver(rideId));

        // A second ride, the reverse trip, is offered and left unanswered; its id is not kept.
        Screens.deliver(server.requestRide(email, "Una Answered", Screens.MUSEUM, Screens.HOME));
        NewRequestActivity unanswered = next(NewRequestActivity.class);
        // Advancing the main looper's clock by 30 seconds runs whatever the request screen
        // scheduled within that time, so its countdown runs out without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(unanswered::isFinishing);
        started(MainScreenActivity.class);
    }

    /** Opened with no ride, the request screen hands over to the main screen; a push without fare or pick-up point shows 0. */
    @Test
    public void requestsWithMissingValuesOpen() {
        // Consumes the request screen queued by the push in offerRide, so the next started screen
        // checked below is the one the empty request screen opens.
        started(NewRequestActivity.class);
        // Built with no intent extras, the request screen finishes during setup.
        assertTrue(Robolectric.buildActivity(NewRequestActivity.class).setup().get().isFinishing());
        started(MainScreenActivity.class);

        // A push holding only the type and trip id, with no fare or pick-up point.
        Screens.deliver(Map.of("type", "ride_request", "trip_id", String.valueOf(rideId)));
        NewRequestActivity offer = next(NewRequestActivity.class);
        assertEquals("$0.00", Screens.text(offer.getWindow().getDecorView(), R.id.tvApproxFare));
    }

    /** The offer's screen recreated (as on turning the phone) counts down once: the ride accepted there is not declined later. */
    @Test
    public void recreatedRequestKeepsTheAcceptedRide() {
        // The request screen is built from the push's own intent and recreated once, so two
        // instances have run onCreate; offer.get() then returns the recreated one.
        ActivityController<NewRequestActivity> offer = Robolectric.buildActivity(NewRequestActivity.class,
                started(NewRequestActivity.class)).setup().recreate();
        offer.get().findViewById(R.id.btnAcceptRequest).performClick();
        waitFor(offer.get()::isFinishing);
        TripPickupActivity pickup = next(TripPickupActivity.class);

        // Another 30 seconds on the main looper: had the first instance's countdown survived
        // recreation, it would fire here and decline the accepted ride.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        pickup.findViewById(R.id.btnStartEndTrip).performClick();
        waitFor(pickup::isFinishing);
        // The server still records this driver for the ride, so nothing declined it after
        // acceptance.
        assertEquals(email, server.rideDriver(rideId));
    }

    @Test
    public void requestLeftOpenIsReopenedAtTheNextStart() {
        next(NewRequestActivity.class);
        // Restarting without answering reopens the request from stored state, carrying the ride id
        // as the "ride_id" extra.
        NewRequestActivity reopened = restart(NewRequestActivity.class);
        assertEquals(String.valueOf(rideId), reopened.getIntent().getStringExtra("ride_id"));
    }

    /** With no location fix yet, the pick-up and drop-off screens wait for one; the trip ends once there is one. */
    @Test
    public void ridesWaitForALocationFix() {
        LocationManager locations = Screens.driverAt(Screens.HOME.latitude, Screens.HOME.longitude);
        // Clearing the last known location of every provider leaves the app with no fix, although
        // GPS stays enabled and location stays allowed.
        for (String provider : locations.getAllProviders()) {
            shadowOf(locations).setLastKnownLocation(provider, null);
        }
        DropOffActivity dropOff = startTrip();
        dropOff.findViewById(R.id.btnCompleteTrip).performClick();
        // With no fix, the tap leaves the drop-off screen open.
        assertFalse(dropOff.isFinishing());
        // A fresh fix at the museum; the next tap then ends the trip.
        Screens.driverAt(Screens.MUSEUM.latitude, Screens.MUSEUM.longitude);
        dropOff.findViewById(R.id.btnCompleteTrip).performClick();
        waitFor(dropOff::isFinishing);
        next(RideCompletedActivity.class);
    }

    /** A stored ride without its pick-up or drop-off point still opens its screens; navigating to a missing drop-off leads to the pick-up. */
    @Test
    public void ridesWithoutAPointStillOpen() throws Exception {
        accept();
        // The point is removed after accepting but before the pick-up screen is built, so that
        // screen reads the edited stored ride.
        storedRideWithout("Origin");
        TripPickupActivity pickup = next(TripPickupActivity.class);
        // Tapping the pick-up row with no Origin point must not stop the flow; starting the trip
        // still finishes the screen.
        pickup.findViewById(R.id.linPickup).performClick();
        pickup.findViewById(R.id.btnStartEndTrip).performClick();
        waitFor(pickup::isFinishing);

        // The same order again: Destination is removed before the drop-off screen is built from
        // the stored ride.
        storedRideWithout("Destination");
        DropOffActivity dropOff = next(DropOffActivity.class);
        dropOff.findViewById(R.id.linPickup).performClick();
        // The geo URI carries HOME's coordinates, with -74.0060 printed as -74.006 by double
        // formatting, and the label "Pick Location" with its space encoded as %20.
        assertEquals("geo:40.7128,-74.006?q=Pick%20Location", shadowOf(dropOff).getNextStartedActivity().getDataString());
    }

    /** Refusing the phone permission asked for by the pick-up screen's call button says the phone permission is needed. */
    @Test
    public void refusedCallPermissionIsExplained() {
        accept();
        TripPickupActivity pickup = next(TripPickupActivity.class);
        pickup.findViewById(R.id.ivCall).performClick();
        // The call button asks for a permission; answering that same request code with a denial
        // drives the refusal path.
        ShadowActivity.PermissionsRequest asked = shadowOf(pickup).getLastRequestedPermission();
        pickup.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // The explanation is searched for by its text anywhere in the window's views, since no
        // known view id holds it.
        waitFor(() -> Screens.shows(pickup.getWindow().getDecorView(), pickup.getString(R.string.permission_msg_call)));
    }

    @Test
    public void rideCancelledByTheRiderEndsThePickup() {
        accept();
        TripPickupActivity pickup = next(TripPickupActivity.class);

        // A cancel push from the server during pick-up shows a dialog, and its OK button ends the
        // screen.
        Screens.deliver(server.cancelRide(rideId));
        Screens.dialogButton(R.id.btnOk).performClick();

        assertTrue(pickup.isFinishing());
        // After the cancellation the stored trip screen must be -1, and the server must hold
        // status 6 for the ride.
        assertEquals(-1, new AppPreferences(app).getTripScreen());
        assertEquals(6, server.rideStatus(rideId));
    }

    @Test
    public void refreshedPushTokenIsSentToTheServer() {
        // Builds the instance-id service and calls onTokenRefresh directly, in place of a token
        // change on the device.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();

        AppPreferences preferences = new AppPreferences(app);
        // Polled until the preferences report the token as sent; the server's device_id must then
        // match the stored FCM token.
        waitFor(preferences::isTokenSentToServer);
        assertEquals(preferences.getFcmToken(), server.driverInfo(email).get("device_id"));
    }

    /** Pushes that arrive while no screen is active, and of other types, post notifications opening their screens. */
    @Test
    public void pushesInTheBackgroundPostNotifications() {
        // With the app deactivated, pushes are expected to post notifications rather than start
        // screens.
        YelowTaxiApp.deactivate();
        Screens.deliver(server.cancelRide(rideId));
        // Each push must post exactly one notification; opened cancels it, so the next push is
        // checked on its own.
        assertEquals(MainScreenActivity.class.getName(), opened().getComponent().getClassName());

        Screens.deliver(Map.of("type", "news", "message", "Roads close at noon."));
        Intent news = opened();
        assertEquals(MainScreenActivity.class.getName(), news.getComponent().getClassName());
        assertTrue(news.getBooleanExtra("isFromPush", false));

        // A booking assigned by the server, with a fixed time value, must open the dispatcher's
        // upcoming trip screen with isFromNotification set.
        Screens.deliver(server.assignBooking(email, "Bob Booker", Screens.MUSEUM, Screens.HOME, 2000000000L));
        Intent upcoming = opened();
        assertEquals(DispatcherUpcomingTripActivity.class.getName(), upcoming.getComponent().getClassName());
        assertTrue(upcoming.getBooleanExtra("isFromNotification", false));
    }

    /**
     * Removes one key, "Origin" or "Destination", from the Location object of the stored ride JSON
     * and writes the result back. The stored ride must have a Location object, or getJSONObject
     * throws JSONException.
     */
    private void storedRideWithout(String point) throws Exception {
        AppPreferences preferences = new AppPreferences(app);
        JSONObject ride = new JSONObject(preferences.getRideData());
        ride.getJSONObject("Location").remove(point);
        preferences.setRideData(ride.toString());
    }

    /** The screen the one notification posted opens; the notification is then removed. */
    private Intent opened() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        manager.cancelAll();
        // A content intent can carry a stack of intents; the last one is the screen shown, and the
        // earlier ones form its back stack.
        Intent[] stack = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }

    /** Accepts the offer: the pick-up screen comes next. */
    private void accept() {
        NewRequestActivity offer = next(NewRequestActivity.class);
        offer.findViewById(R.id.btnAcceptRequest).performClick();
        // Waiting for the finish makes sure the pick-up screen's intent has been started before a
        // caller takes it.
        waitFor(offer::isFinishing);
    }

    /** Accepts the offer and starts the trip at the pick-up: the drop-off screen. */
    private DropOffActivity startTrip() {
        accept();
        TripPickupActivity pickup = next(TripPickupActivity.class);
        pickup.findViewById(R.id.btnStartEndTrip).performClick();
        waitFor(pickup::isFinishing);
        return next(DropOffActivity.class);
    }

    /** Accepts the offer, starts the trip at the pick-up and ends it: the ride-completed screen. */
    private RideCompletedActivity driveRide() {
        DropOffActivity dropOff = startTrip();
        // The fix moves to the museum before the tap, so the trip ends there.
        Screens.driverAt(Screens.MUSEUM.latitude, Screens.MUSEUM.longitude);
        dropOff.findViewById(R.id.btnCompleteTrip).performClick();
        waitFor(dropOff::isFinishing);
        return next(RideCompletedActivity.class);
    }

    /**
     * Sets the given number of stars on the next started rating screen, submits it, closes the
     * dialog that follows with its Done button, and checks that the main screen is started.
     */
    private void rateRider(int stars) {
        RateUserActivity rate = next(RateUserActivity.class);
        ((RatingBar) rate.findViewById(R.id.rbUserRating)).setRating(stars);
        rate.findViewById(R.id.btnSubmit).performClick();
        Screens.dialogButton(R.id.btnDone).performClick();
        started(MainScreenActivity.class);
    }

    /** The app started again: the screen the start screen opens after its delay. */
    private <T extends Activity> T restart(Class<T> screen) {
        return Screens.next(Screens.restart(), screen);
    }

    /** The next screen the app started, which must be the given one. */
    private Intent started(Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next one
        // in order; if none is left, this line throws NullPointerException.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen the app started, created and resumed. */
    private <T extends Activity> T next(Class<T> screen) {
        // Robolectric records screens started from any context in one queue, so the application's
        // shadow also sees those started by activities and services.
        return Screens.next(app, screen);
    }
}
