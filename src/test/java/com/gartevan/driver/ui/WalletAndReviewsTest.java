/*
 * Robolectric tests of the wallet tab's today, week and date-range pages and of the ratings tab.
 * Each is checked against sums the server computes from rides seeded with completeRide and ratings
 * given with rateDriver. Rides are placed at chosen local times so that some fall inside a page's
 * window and some outside it. Expected amounts are built from rideFare, so they match whatever
 * fare the server set. walletPage builds a new MainScreenActivity and keeps it in main for
 * Screens.next, then switches to the wallet tab and returns the requested pager page's view once
 * it exists.
 */
package com.gartevan.driver.ui;

import static com.gartevan.driver.ui.Screens.HOME;
import static com.gartevan.driver.ui.Screens.MUSEUM;
import static com.gartevan.driver.ui.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.SeekBar;

import com.gartevan.driver.R;
import com.gartevan.driver.TestServer;
import com.gartevan.driver.ui.activity.EarningDetailActivity;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.activity.TripHistoryDetailActivity;
import com.gartevan.driver.ui.adapter.TripsPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

/** The wallet's today, week and range pages and the reviews tab, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class WalletAndReviewsTest {

    private BackendServer server;
    private String email;
    /**
     * Set by walletPage or by the reviews test; the screen the tests tap from.
     */
    private MainScreenActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        email = Screens.signIn(server);
    }

    /** A ride completed through the server that started at {@code start}, paid in cash or by card. */
    private int ride(LocalDateTime start, boolean cash) {
        // Local wall time becomes epoch seconds in the system zone, the same zone driver/earning
        // uses to cut days, so a ride at 23:30 local counts on that day on both sides.
        long time = start.atZone(ZoneId.systemDefault()).toEpochSecond();
        // Each seeded ride lasts 900 s.
        return server.completeRide(email, "Ray Rider", HOME, MUSEUM, time, time + 900, cash);
    }

    private int rideNow(boolean cash) {
        long now = System.currentTimeMillis() / 1000;
        // Started 20 s ago and ended 10 s ago, so the ride belongs to today and to the current
        // week.
        return server.completeRide(email, "Ray Rider", HOME, MUSEUM, now - 20, now - 10, cash);
    }

    private static String money(double amount) {
        // Locale.ENGLISH keeps a decimal point whatever the default locale is. For example, 12.5
        // gives "$ 12.50", two places like the server's rounded amounts.
        return String.format(Locale.ENGLISH, "$ %.2f", amount);
    }

    /** Opens the wallet tab on the given page and returns that page's view. */
    private View walletPage(int page) {
        main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_wallet);
        TestServer.waitFor(() -> main.findViewById(R.id.vpWallet) != null);
        ViewPager pager = main.findViewById(R.id.vpWallet);
        pager.setCurrentItem(page);
        // The pager creates page fragments after the tab is shown, so the page's view is polled
        // for before it is returned.
        TestServer.waitFor(() -> ((TripsPagerAdapter) pager.getAdapter()).getItem(page).getView() != null);
        return ((TripsPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private void assertTotals(View page, int trips, double cash, double card) {
        // Total, cash, bank_deposit and completed_rides come in one driver/earning answer. Once
        // the total matches, the other three are asserted directly.
        TestServer.waitFor(() -> text(page, R.id.tvTotal).equals(money(cash + card)));
        assertEquals(money(cash), text(page, R.id.tvCash));
        assertEquals(money(card), text(page, R.id.tvCredit));
        assertEquals(String.valueOf(trips), text(page, R.id.tvTotalTrips));
    }

    @Test
    public void todaysEarningsSumTodaysTripsAndARowOpensItsTrip() {
        int cash = rideNow(true);
        int card = rideNow(false);
        // Two days ago is outside the "t" day window, so today shows 2 trips, not 3.
        ride(LocalDate.now().minusDays(2).atTime(12, 0), true);

        View today = walletPage(0);
        assertTotals(today, 2, server.rideFare(cash), server.rideFare(card));
        RecyclerView rows = today.findViewById(R.id.recycler);
        // In "t" mode the server keys rows by ride id, one row per ride.
        assertEquals(2, rows.getAdapter().getItemCount());
        Screens.tapRow(rows, 0);
        TripHistoryDetailActivity detail = Screens.next(main, TripHistoryDetailActivity.class);
        // The detail receives the ride id under the extra named riderId, and row 0 is expected to
        // be the cash ride.
        assertEquals(cash, detail.getIntent().getIntExtra("riderId", 0));
    }

    @Test
    public void aWeeksEarningsSumItsDaysAndADayOpensItsEarnings() {
        // previousOrSame gives this week's Monday, or today if today is a Monday. One week back
        // from it is last week's Monday; on a Wednesday that is nine days before today.
        LocalDate lastMonday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);
        int tuesday = ride(lastMonday.plusDays(1).atTime(10, 0), true);
        int thursday = ride(lastMonday.plusDays(3).atTime(15, 0), false);
        int thursdayLater = ride(lastMonday.plusDays(3).atTime(18, 0), true);
        // This ride falls in the current week, which the previous-week selection must leave out.
        rideNow(true);

        View week = walletPage(1);
        ((AppCompatSpinner) week.findViewById(R.id.spinnerWeeks)).setSelection(1);
        // Cash is Tuesday's ride plus Thursday's later one, and card is Thursday's earlier one: 3
        // trips.
        assertTotals(week, 3, server.rideFare(tuesday) + server.rideFare(thursdayLater), server.rideFare(thursday));
        RecyclerView days = week.findViewById(R.id.recycler);
        // In "w" mode rows group by local date in ascending request time, so Tuesday is row 0 and
        // Thursday row 1.
        assertEquals(2, days.getAdapter().getItemCount());

        Screens.tapRow(days, 1);
        EarningDetailActivity thursdays = Screens.next(main, EarningDetailActivity.class);
        View root = thursdays.getWindow().getDecorView();
        // Thursday's own earnings page holds its two rides, one cash and one card.
        assertTotals(root, 2, server.rideFare(thursdayLater), server.rideFare(thursday));
        assertEquals(2, ((RecyclerView) thursdays.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void aRangesEarningsSumTheTripsOfItsDays() {
        LocalDate today = LocalDate.now();
        // Ten days ago is one day before the range starts, so this ride is left out.
        ride(today.minusDays(10).atTime(9, 0), true);
        int first = ride(today.minusDays(8).atTime(9, 0), true);
        int last = ride(today.minusDays(3).atTime(21, 0), false);
        rideNow(true);

        View range = walletPage(2);
        range.findViewById(R.id.linDateSelector).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<DatePicker> dates = new ArrayList<>();
        // The dialog is expected to hold two pickers: from first and to second, in view order.
        findDatePickers(picker.getWindow().getDecorView(), dates);
        // The range runs from nine days ago to two days ago. It takes in the rides 8 and 3 days
        // back, but not today's.
        LocalDate from = today.minusDays(9), to = today.minusDays(2);
        // DatePicker months count from 0, so a LocalDate month of 3 becomes 2.
        dates.get(0).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        dates.get(1).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTotals(range, 2, server.rideFare(first), server.rideFare(last));
        assertEquals(2, ((RecyclerView) range.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    /**
     * Depth-first over the view tree in child order; a DatePicker is added without searching its
     * own children.
     */
    private static void findDatePickers(View view, List<DatePicker> found) {
        if (view instanceof DatePicker) {
            found.add((DatePicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findDatePickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void reviewsAverageTheRatingsGiven() {
        // Ratings of 5, 4 and 3 average 4.00, and the empty review still counts as one of the 3
        // reviews.
        server.rateDriver(rideNow(true), 5, "Very smooth ride");
        server.rateDriver(rideNow(true), 4, "");
        server.rateDriver(rideNow(false), 3, "Late");

        main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_ratings);
        // The view is looked up first because the ratings tab's layout exists only after the tab
        // switch.
        TestServer.waitFor(() -> main.findViewById(R.id.tvTotalReviews) != null
                && text(main.getWindow().getDecorView(), R.id.tvTotalReviews).equals("3 reviews"));

        View root = main.getWindow().getDecorView();
        assertEquals("4.00", text(root, R.id.tvTotalRatings));
        // One rating in three is five stars, and the bar is expected at 33, that share as a whole
        // percent.
        assertEquals(33, ((SeekBar) main.findViewById(R.id.seekBarFive)).getProgress());
        // No one-star rating was given, so that bar stays at 0.
        assertEquals(0, ((SeekBar) main.findViewById(R.id.seekBarOne)).getProgress());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
