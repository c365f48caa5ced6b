/*
 * Robolectric tests that seed completed rides through BackendServer, then drive the trip history
 * list, a trip's detail, the trip issue list and the help form. They check both what the screens
 * show and what the server recorded. Before each test, setUp calls TestServer.start and then
 * Screens.signIn. The e-mail it keeps is the driver that every seeded ride, contact message and
 * read-back is keyed by, so it must be set before any of them. Screens fill in after a server
 * answer, so checks that depend on one poll with TestServer.waitFor before asserting.
 */
package com.gartevan.driver.ui;

import static com.gartevan.driver.ui.Screens.HOME;
import static com.gartevan.driver.ui.Screens.MUSEUM;
import static com.gartevan.driver.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.common.text.AppPreferences;
import com.gartevan.driver.R;
import com.gartevan.driver.TestServer;
import com.gartevan.driver.ui.activity.ActivityHelp;
import com.gartevan.driver.ui.activity.IssueListActivity;
import com.gartevan.driver.ui.activity.TripHistoryActivity;
import com.gartevan.driver.ui.activity.TripHistoryDetailActivity;
import com.gartevan.driver.ui.activity.TripIssueListActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Trip history, a trip's detail and the help screens, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {

    private BackendServer server;
    private String email;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        email = Screens.signIn(server);
    }

    @Test
    public void historyLoadsPagesOfTenAndARowOpensTheTripsDetail() {
        long now = System.currentTimeMillis() / 1000;
        int[] rides = new int[12];
        for (int i = 0; i < rides.length; i++) {
            // Ride i runs from i+2 hours ago to i+1 hours ago, so Rider 0 is the most recent.
            // trip/mytrip sorts newest first, which is why the test expects Rider 0 in the first
            // row. The kept ids let the fare check look the ride up.
            rides[i] = server.completeRide(email, "Rider " + i, HOME, MUSEUM, now - 3600 * (i + 2), now - 3600 * (i + 1), true);
        }

        TripHistoryActivity history = Robolectric.buildActivity(TripHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler);
        // trip/mytrip answers at most 10 rides when no positive limit arrives, so the first load
        // shows 10 of the 12. Scrolling to the tenth row must ask for the rest, and the count
        // reaches 12 only once that second page is in.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // A tap on a row while a data change is not laid out yet is ignored
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).performClick();
        // No activity may have been started by the tap made while the data change was pending.
        assertNull(shadowOf(history).getNextStartedActivity());
        // The ignored tap must not put up the error text either.
        assertEquals(View.GONE, history.findViewById(R.id.tvError).getVisibility());

        list.scrollToPosition(0);
        // findViewHolderForAdapterPosition gives null until row 0 is bound again after the scroll,
        // so the test waits for it before reading the name.
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Rider 0", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvName));
        Screens.tapRow(list, 0);
        TripHistoryDetailActivity detail = Screens.next(history, TripHistoryDetailActivity.class);
        TestServer.waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.tvTotal).isEmpty());
        // The detail's total is "$ " followed by the fare the server stored when completeRide
        // ended the ride, written as Java's default double text.
        assertEquals("$ " + server.rideFare(rides[0]), text(detail.getWindow().getDecorView(), R.id.tvTotal));
        assertEquals(HOME.address, text(detail.getWindow().getDecorView(), R.id.tvPickUpLocation));
        assertEquals(MUSEUM.address, text(detail.getWindow().getDecorView(), R.id.tvDropOffLocation));

        detail.findViewById(R.id.tvHelp).performClick();
        TripIssueListActivity issues = Screens.next(detail, TripIssueListActivity.class);
        Screens.tapRow((RecyclerView) issues.findViewById(R.id.rvIssue), 1);
        ActivityHelp help = Screens.next(issues, ActivityHelp.class);
        assertEquals("I lost an item", text(help.getWindow().getDecorView(), R.id.tvSubject));
    }

    @Test
    public void aFailedHistoryPageIsAskedForAgainOnTheNextScroll() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 12; i++) {
            server.completeRide(email, "Rider " + i, HOME, MUSEUM, now - 3600 * (i + 2), now - 3600 * (i + 1), true);
        }
        TripHistoryActivity history = Robolectric.buildActivity(TripHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler);
        View progress = history.findViewById(R.id.progressBar);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);

        // The server refuses the second page; once it answers again, the next scroll gets that page.
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        // getToken gives the stored value with its "Bearer " prefix. The restore below strips that
        // prefix before saving the token again in the type/token form that setToken takes.
        String token = preferences.getToken();
        // The server has no session for this token, so its handler answers 401 to every route
        // except login, register and the catalogue lists, and the second page request fails.
        preferences.setToken(new JSONObject().put("type", "Bearer").put("token", "expired"));
        list.scrollToPosition(9);
        // Row 9 showing and the progress bar gone mean the refused request has finished. Restoring
        // the token before that could let the second page load on the first try, and the test
        // would prove nothing.
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(9) != null && progress.getVisibility() == View.GONE);
        preferences.setToken(new JSONObject().put("type", "Bearer").put("token", token.substring("Bearer ".length())));

        // Scrolling back to the top and down again makes a fresh end-of-list scroll. The count
        // reaching 12 shows that the failed page was asked for again rather than given up.
        list.scrollToPosition(0);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.scrollToPosition(9);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void helpMessageReachesTheServerAndAnEmptyOneIsRefused() {
        IssueListActivity issues = Robolectric.buildActivity(IssueListActivity.class).setup().get();
        // Row 3 of the general issue list is the one whose title the server is expected to store
        // as "Unable to contact riders".
        Screens.tapRow((RecyclerView) issues.findViewById(R.id.rvIssue), 3);
        ActivityHelp help = Screens.next(issues, ActivityHelp.class);
        View root = help.getWindow().getDecorView();

        ((EditText) help.findViewById(R.id.etMessage)).setText("   ");
        help.findViewById(R.id.btnSubmit).performClick();
        TestServer.waitFor(() -> Screens.shows(root, help.getString(R.string.str_please_enter_description)));
        assertTrue(server.contactMessages(email).isEmpty());

        ((EditText) help.findViewById(R.id.etMessage)).setText("The rider's number does not answer.");
        help.findViewById(R.id.btnSubmit).performClick();
        // The help screen finishing is what the test takes as the send having completed.
        TestServer.waitFor(help::isFinishing);
        // user/contactus stores one "title: message" string per call, and the list's toString
        // wraps the single entry in brackets.
        assertEquals("[Unable to contact riders: The rider's number does not answer.]",
                server.contactMessages(email).toString());
    }
}
