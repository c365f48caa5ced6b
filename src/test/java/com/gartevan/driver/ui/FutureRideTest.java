/*
 * Signs a driver in, has the backend schedule a ride a day ahead, and delivers its push so that
 * the offer screen opens. From there the tests accept, decline or receive a cancelled ride and
 * follow the future-ride screens to the rating or back to the main screen. offer returns a live
 * activity taken from the application's started intents. offerToClose builds the same screen
 * through a controller, so a test can run its lifecycle to destroy.
 */
package com.gartevan.driver.ui;

import static com.gartevan.driver.ui.Screens.HOME;
import static com.gartevan.driver.ui.Screens.MUSEUM;
import static com.gartevan.driver.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.gartevan.driver.R;
import com.gartevan.driver.TestServer;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.activity.RateUserActivity;
import com.gartevan.driver.ui.activity.futureride.FutureCollectCashActivity;
import com.gartevan.driver.ui.activity.futureride.FutureDropOffActivity;
import com.gartevan.driver.ui.activity.futureride.FutureNewRequestActivity;
import com.gartevan.driver.ui.activity.futureride.FutureTripPickupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

/** A future (scheduled) ride offered to the driver, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class FutureRideTest {

    private BackendServer server;
    private String email;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        email = Screens.signIn(server);
    }

    /** The scheduled ride's push delivered to the app, and the offer screen it opens. */
    private FutureNewRequestActivity offer(Map<String, String> push) {
        Screens.deliver(push);
        // The push starts the offer screen from the application context, not from an activity, so
        // it is read from the application's started intents.
        return Screens.next(RuntimeEnvironment.getApplication(), FutureNewRequestActivity.class);
    }

    /** As {@link #offer}, as a screen the test can close. */
    private ActivityController<FutureNewRequestActivity> offerToClose(Map<String, String> push) {
        Screens.deliver(push);
        // getNextStartedActivity takes the intent off the queue, so offer and offerToClose cannot
        // both be used for one push.
        return Robolectric.buildActivity(FutureNewRequestActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    private Map<String, String> schedule() {
        // 86400 seconds puts the ride one day after the current time.
        return server.scheduleRide(email, "Felix Future", HOME, MUSEUM, System.currentTimeMillis() / 1000 + 86400);
    }

    @Test
    public void acceptedFutureRideIsDrivenToTheRating() {
        // The driver's position is set before the offer opens, so the trip screens have a fix from
        // the start.
        Screens.driverAt(MUSEUM.latitude, MUSEUM.longitude);
        Map<String, String> push = schedule();
        int id = Integer.parseInt(push.get("trip_id"));
        FutureNewRequestActivity request = offer(push);
        assertEquals(HOME.address, text(request.getWindow().getDecorView(), R.id.tvPickupAddress));
        request.findViewById(R.id.btnAcceptRequest).performClick();

        FutureTripPickupActivity pickup = Screens.after(request, FutureTripPickupActivity.class);
        // Accepting assigns the ride to this driver on the backend by the time the pick-up screen
        // is shown.
        assertEquals(email, server.rideDriver(id));
        assertEquals("Felix Future", text(pickup.getWindow().getDecorView(), R.id.tvName));
        pickup.findViewById(R.id.btnStartEndTrip).performClick();

        FutureDropOffActivity dropOff = Screens.after(pickup, FutureDropOffActivity.class);
        View sheet = dropOff.getWindow().getDecorView();
        assertEquals(MUSEUM.address, text(sheet, R.id.tvDropOffLocation));
        dropOff.findViewById(R.id.btnCompleteTrip).performClick();

        FutureCollectCashActivity cash = Screens.after(dropOff, FutureCollectCashActivity.class);
        // The status after drop-off must differ from the status after collection, which is checked
        // once the rating screen opens.
        assertEquals(4, server.rideStatus(id));
        cash.findViewById(R.id.btnCollect).performClick();
        // In this flow, collecting cash leads to the rating screen rather than back to the main
        // screen.
        Screens.after(cash, RateUserActivity.class);
        assertEquals(8, server.rideStatus(id));
    }

    @Test
    public void declinedFutureRideGoesBackToTheMainScreen() {
        Map<String, String> push = schedule();
        int id = Integer.parseInt(push.get("trip_id"));
        FutureNewRequestActivity request = offer(push);
        request.findViewById(R.id.btnCantGo).performClick();
        // Declining takes a confirmation before the request is sent.
        Screens.confirm();

        Screens.after(request, MainScreenActivity.class);
        // A declined offer leaves the ride unassigned and its status unchanged from when it was
        // scheduled.
        assertNull(server.rideDriver(id));
        assertEquals(1, server.rideStatus(id));
    }

    /** A push without a fare offers 0.00; the offer screen opened with no ride goes to the main screen. */
    @Test
    public void offerWithoutFareShowsZeroAndWithoutRideGoesToTheMainScreen() {
        Map<String, String> push = schedule();
        // Without the "fare" key, the fare text is formatted from zero, giving "$0.00".
        push.remove("fare");
        ActivityController<FutureNewRequestActivity> request = offerToClose(push);
        assertEquals("$0.00", text(request.get().getWindow().getDecorView(), R.id.tvApproxFare));
        request.pause().stop().destroy();

        // Built with no intent extras at all, the offer screen has no ride to show.
        FutureNewRequestActivity empty = Robolectric.buildActivity(FutureNewRequestActivity.class).setup().get();
        // Finishing and leaving for the main screen happen in posted work, so the looper is
        // drained before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(empty.isFinishing());
        assertEquals(MainScreenActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
    }

    /** Accepting a ride the rider has cancelled: its dialog closes the offer, whose countdown then declines nothing. */
    @Test
    public void offerClosedOnACancelledRideStopsItsCountdown() {
        Map<String, String> push = schedule();
        ActivityController<FutureNewRequestActivity> request = offerToClose(push);
        // The rider cancels on the backend after the offer opens but before it is accepted.
        server.cancelRide(Integer.parseInt(push.get("trip_id")));
        request.get().findViewById(R.id.btnAcceptRequest).performClick();
        String cancelled = request.get().getString(R.string.ride_cancel_message_backend);
        // waitFor polls until the latest dialog shows the cancellation text, since the accept
        // request answers asynchronously.
        TestServer.waitFor(() -> Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cancelled));
        Screens.confirm();
        TestServer.waitFor(request.get()::isFinishing);
        // Destroying the screen is what has to stop its countdown.
        request.pause().stop().destroy();

        Dialog last = ShadowDialog.getLatestDialog();
        // Five minutes of virtual time runs every delayed task posted in that span, including any
        // countdown still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // a decline would have shown its loading dialog
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    /** The pick-up screen, once closed, takes no more location fixes. */
    @Test
    public void closedPickupStopsItsLocationUpdates() {
        LocationManager locations = Screens.driverAt(MUSEUM.latitude, MUSEUM.longitude);
        FutureNewRequestActivity request = offer(schedule());
        request.findViewById(R.id.btnAcceptRequest).performClick();
        // The pick-up intent is only available once the offer screen has finished.
        TestServer.waitFor(request::isFinishing);
        ActivityController<FutureTripPickupActivity> pickup = Robolectric.buildActivity(FutureTripPickupActivity.class,
                shadowOf(request).getNextStartedActivity()).setup();
        // The pick-up screen registers its listener asynchronously, so its presence is awaited
        // before the close.
        TestServer.waitFor(() -> !shadowOf(locations).getLocationUpdateListeners().isEmpty());

        pickup.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }
}
