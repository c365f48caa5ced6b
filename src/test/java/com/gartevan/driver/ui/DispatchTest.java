/*
 * Signs a driver in before each test, then has the backend assign a booking and drives the
 * dispatcher screens that follow: the upcoming list, pick-up, drop-off and cash collection. Device
 * position comes from Screens.driverAt, and each next screen is fetched from the one before it.
 * Ride progress is read back from the backend's ride status. One test controls the screen
 * lifecycles directly, checking that location listeners are registered only while a trip screen is
 * open.
 */
package com.gartevan.driver.ui;

import static com.gartevan.driver.ui.Screens.HOME;
import static com.gartevan.driver.ui.Screens.MUSEUM;
import static com.gartevan.driver.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gartevan.driver.R;
import com.gartevan.driver.TestServer;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.activity.dispatcher.DispatcherCollectCashActivity;
import com.gartevan.driver.ui.activity.dispatcher.DispatcherDropOffActivity;
import com.gartevan.driver.ui.activity.dispatcher.DispatcherTripPickupActivity;
import com.gartevan.driver.ui.activity.dispatcher.DispatcherUpcomingTripActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import backend.BackendServer;

/** Bookings a dispatcher assigns: the list, pick-up, drop-off and cash, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    private BackendServer server;
    private String email;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        email = Screens.signIn(server);
    }

    private Map<String, String> assign() {
        // Times are Unix seconds; adding 3600 schedules the booking one hour ahead.
        return server.assignBooking(email, "Rita Rider", HOME, MUSEUM, System.currentTimeMillis() / 1000 + 3600);
    }

    /** The list's rows once the one assigned booking shows. */
    private static RecyclerView bookings(DispatcherUpcomingTripActivity list) {
        RecyclerView rows = list.findViewById(R.id.recycler);
        // The list fills asynchronously, so callers must not read row 0 before this returns.
        TestServer.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        return rows;
    }

    @Test
    public void assignedBookingIsDrivenThroughPickupAndDropOffToTheCash() {
        // The driver is placed 0.01 degrees of latitude north of the pick-up point before anything
        // opens.
        Screens.driverAt(HOME.latitude + 0.01, HOME.longitude);
        Map<String, String> push = assign();
        int id = Integer.parseInt(push.get("trip_id"));
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        // The assignment push is delivered while the main screen is open, and its dialog's Done
        // button leads to the list.
        Screens.deliver(push);
        Screens.dialogButton(R.id.btnDone).performClick();

        DispatcherUpcomingTripActivity list = Screens.next(main, DispatcherUpcomingTripActivity.class);
        RecyclerView rows = bookings(list);
        assertEquals("ID : " + id, text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tvTripId));
        Screens.tapRow(rows, 0);

        DispatcherTripPickupActivity pickup = Screens.next(list, DispatcherTripPickupActivity.class);
        View sheet = pickup.getWindow().getDecorView();
        assertEquals("Rita Rider", text(sheet, R.id.tvName));
        // A fresh fix is sent after the pick-up screen opens, so the distance field gets
        // recomputed.
        Screens.driverAt(HOME.latitude + 0.01, HOME.longitude);
        // about 1.1 km from the pick-up
        TestServer.waitFor(() -> text(sheet, R.id.tvKm).equals(pickup.getString(R.string.km, 1)));
        pickup.findViewById(R.id.btnStartEndTrip).performClick();

        DispatcherDropOffActivity dropOff = Screens.after(pickup, DispatcherDropOffActivity.class);
        assertEquals(MUSEUM.address, text(dropOff.getWindow().getDecorView(), R.id.tvDropOffLocation));
        // The driver is moved to the drop-off point before the trip is completed.
        Screens.driverAt(MUSEUM.latitude, MUSEUM.longitude);
        dropOff.findViewById(R.id.btnCompleteTrip).performClick();

        DispatcherCollectCashActivity cash = Screens.after(dropOff, DispatcherCollectCashActivity.class);
        // The status is read once after drop-off and again after collection, so it must change
        // between the two cash steps.
        assertEquals(4, server.rideStatus(id));
        cash.findViewById(R.id.btnCollect).performClick();
        Screens.dialogButton(R.id.btnDone).performClick();
        assertEquals(8, server.rideStatus(id));
        Screens.next(cash, MainScreenActivity.class);
    }

    @Test
    public void bookingCancelledFromTheListLeavesIt() {
        int id = Integer.parseInt(assign().get("trip_id"));
        DispatcherUpcomingTripActivity list = Robolectric.buildActivity(DispatcherUpcomingTripActivity.class).setup().get();
        RecyclerView rows = bookings(list);

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnCancelRide).performClick();
        // Cancelling needs a confirmation before any request is sent.
        Screens.confirm();
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // With no rows left, the list shows its error view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvError).getVisibility());
        assertEquals(7, server.rideStatus(id));
    }

    /** Pick-up and drop-off take location fixes while open and none once closed. */
    @Test
    public void pickupAndDropOffTakeFixesOnlyWhileOpen() {
        // The returned LocationManager is the one whose registered listeners the assertions
        // inspect.
        LocationManager locations = Screens.driverAt(HOME.latitude, HOME.longitude);
        assign();
        ActivityController<DispatcherUpcomingTripActivity> list = Robolectric.buildActivity(DispatcherUpcomingTripActivity.class).setup();
        Screens.tapRow(bookings(list.get()), 0);
        // The pick-up screen is built from the intent the list started, so it gets the tapped
        // booking's extras.
        ActivityController<DispatcherTripPickupActivity> pickup = Robolectric.buildActivity(DispatcherTripPickupActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup();
        // The list is torn down first, so the pick-up screen is the only one open during the
        // listener checks.
        list.pause().stop().destroy();
        TestServer.waitFor(() -> !shadowOf(locations).getLocationUpdateListeners().isEmpty());
        pickup.get().findViewById(R.id.btnStartEndTrip).performClick();
        // Starting the trip finishes the pick-up screen, but only destroying it must leave no
        // listeners behind.
        TestServer.waitFor(pickup.get()::isFinishing);
        pickup.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());

        // The drop-off screen is built from the intent the pick-up screen started, so it carries
        // the same ride.
        ActivityController<DispatcherDropOffActivity> dropOff = Robolectric.buildActivity(DispatcherDropOffActivity.class,
                shadowOf(pickup.get()).getNextStartedActivity()).setup();
        TestServer.waitFor(() -> !shadowOf(locations).getLocationUpdateListeners().isEmpty());
        dropOff.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }
}
