package com.gartevan.driver.ui;

import static com.gartevan.driver.ui.Screens.HOME;
import static com.gartevan.driver.ui.Screens.MUSEUM;
import static com.gartevan.driver.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gartevan.driver.R;
import com.gartevan.driver.TestServer;
import com.gartevan.driver.firebase.MyFirebaseMessagingService;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.activity.dispatcher.DispatcherCollectCashActivity;
import com.gartevan.driver.ui.activity.dispatcher.DispatcherDropOffActivity;
import com.gartevan.driver.ui.activity.dispatcher.DispatcherTripPickupActivity;
import com.gartevan.driver.ui.activity.dispatcher.DispatcherUpcomingTripActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /** The driver's phone is at {@code lat, lng}, with location allowed. */
    static void driverAt(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    static Map<String, String> assign(BackendServer server, String email) {
        return server.assignBooking(email, "Rita Rider", HOME, MUSEUM, System.currentTimeMillis() / 1000 + 3600);
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static RecyclerView bookings(DispatcherUpcomingTripActivity list, int count) {
        RecyclerView rows = list.findViewById(R.id.recycler);
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == count
                && (count == 0 || rows.findViewHolderForAdapterPosition(0) != null));
        return rows;
    }

    static <T extends Activity> T after(Activity from, Class<T> next) {
        TestServer.waitFor(from::isFinishing);
        return Screens.next(from, next);
    }

    @Test
    public void assignedBookingIsDrivenThroughPickupAndDropOffToTheCash() {
        driverAt(HOME.latitude + 0.01, HOME.longitude);
        Map<String, String> push = assign(server, email);
        int id = Integer.parseInt(push.get("trip_id"));
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();

        DispatcherUpcomingTripActivity list = Screens.next(main, DispatcherUpcomingTripActivity.class);
        RecyclerView rows = bookings(list, 1);
        assertEquals("ID : " + id, text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tvTripId));
        Screens.tapRow(rows, 0);

        DispatcherTripPickupActivity pickup = Screens.next(list, DispatcherTripPickupActivity.class);
        View sheet = pickup.getWindow().getDecorView();
        assertEquals("Rita Rider", text(sheet, R.id.tvName));
        driverAt(HOME.latitude + 0.01, HOME.longitude);
        // about 1.1 km from the pick-up
        TestServer.waitFor(() -> text(sheet, R.id.tvKm).equals(pickup.getString(R.string.km, 1)));
        pickup.findViewById(R.id.btnStartEndTrip).performClick();

        DispatcherDropOffActivity dropOff = after(pickup, DispatcherDropOffActivity.class);
        assertEquals(MUSEUM.address, text(dropOff.getWindow().getDecorView(), R.id.tvDropOffLocation));
        driverAt(MUSEUM.latitude, MUSEUM.longitude);
        dropOff.findViewById(R.id.btnCompleteTrip).performClick();

        DispatcherCollectCashActivity cash = after(dropOff, DispatcherCollectCashActivity.class);
        assertEquals(4, server.rideStatus(id));
        cash.findViewById(R.id.btnCollect).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnDone) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
        assertEquals(8, server.rideStatus(id));
        Screens.next(cash, MainScreenActivity.class);
    }

    @Test
    public void bookingCancelledFromTheListLeavesIt() {
        int id = Integer.parseInt(assign(server, email).get("trip_id"));
        DispatcherUpcomingTripActivity list = Robolectric.buildActivity(DispatcherUpcomingTripActivity.class).setup().get();
        RecyclerView rows = bookings(list, 1);

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnCancelRide).performClick();
        confirm();
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvError).getVisibility());
        assertEquals(7, server.rideStatus(id));
    }
}
