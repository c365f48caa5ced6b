package com.gartevan.driver.ui;

import static com.gartevan.driver.ui.Screens.HOME;
import static com.gartevan.driver.ui.Screens.MUSEUM;
import static com.gartevan.driver.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        return Screens.next(RuntimeEnvironment.getApplication(), FutureNewRequestActivity.class);
    }

    private Map<String, String> schedule() {
        return server.scheduleRide(email, "Felix Future", HOME, MUSEUM, System.currentTimeMillis() / 1000 + 86400);
    }

    @Test
    public void acceptedFutureRideIsDrivenToTheRating() {
        Screens.driverAt(MUSEUM.latitude, MUSEUM.longitude);
        Map<String, String> push = schedule();
        int id = Integer.parseInt(push.get("trip_id"));
        FutureNewRequestActivity request = offer(push);
        assertEquals(HOME.address, text(request.getWindow().getDecorView(), R.id.tvPickupAddress));
        request.findViewById(R.id.btnAcceptRequest).performClick();

        FutureTripPickupActivity pickup = Screens.after(request, FutureTripPickupActivity.class);
        assertEquals(email, server.rideDriver(id));
        assertEquals("Felix Future", text(pickup.getWindow().getDecorView(), R.id.tvName));
        pickup.findViewById(R.id.btnStartEndTrip).performClick();

        FutureDropOffActivity dropOff = Screens.after(pickup, FutureDropOffActivity.class);
        View sheet = dropOff.getWindow().getDecorView();
        assertEquals(MUSEUM.address, text(sheet, R.id.tvDropOffLocation));
        dropOff.findViewById(R.id.btnCompleteTrip).performClick();

        FutureCollectCashActivity cash = Screens.after(dropOff, FutureCollectCashActivity.class);
        assertEquals(4, server.rideStatus(id));
        cash.findViewById(R.id.btnCollect).performClick();
        Screens.after(cash, RateUserActivity.class);
        assertEquals(8, server.rideStatus(id));
    }

    @Test
    public void declinedFutureRideGoesBackToTheMainScreen() {
        Map<String, String> push = schedule();
        int id = Integer.parseInt(push.get("trip_id"));
        FutureNewRequestActivity request = offer(push);
        request.findViewById(R.id.btnCantGo).performClick();
        Screens.confirm();

        Screens.after(request, MainScreenActivity.class);
        assertNull(server.rideDriver(id));
        assertEquals(1, server.rideStatus(id));
    }
}
