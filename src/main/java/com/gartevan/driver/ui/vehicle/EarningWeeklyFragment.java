/*
 * Shows earnings for one of eight weeks chosen from a spinner. setupViews creates the shared
 * calendar cursor, the trip list and the week list; buildWeeks calls buildWeek eight times, and
 * each call moves the cursor before snapping it to a Monday, so the order of calls decides which
 * weeks appear. The list backs WeekSpinnerAdapter. Each selection, as well as the first load from
 * onCreateView, runs loadEarnings with the selected week's start and end seconds against
 * "driver/earning". Gson turns the response into an EarningsReport that showSummary writes into
 * the totals and the trip list.
 */
package com.gartevan.driver.ui.vehicle;

import android.databinding.DataBindingUtil;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.FragmentEarningWeeklyBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.EarningDetailActivity;
import com.gartevan.driver.ui.adapter.EarningWeeklyAdapter;
import com.gartevan.driver.ui.model.DateRange;
import com.gartevan.driver.ui.model.EarningsReport;
import app.ui.BaseFragment;
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class EarningWeeklyFragment extends BaseFragment {

    private FragmentEarningWeeklyBinding binding;

    private EarningWeeklyAdapter adapter;
     /**
      * Indices match spinner positions; loadEarnings uses the selected position directly as an
      * index into this list.
      */
     private ArrayList<DateRange> weeks;

    /**
     * Cursor shared by every buildWeek call; each call moves it and leaves it at the Monday it
     * returned.
     */
    private Calendar calendar;

    /**
     * Holds the same list object as the fragment's weeks field, not a copy; every row is inflated
     * fresh and the recycled view argument is unused.
     */
    private class WeekSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
        private ArrayList<DateRange> weeks;
        private final Activity activity;

        WeekSpinnerAdapter(Activity activity, ArrayList<DateRange> weeks) {
            this.activity = activity;
            this.weeks = weeks;
        }

        @Override
        public int getCount() {
            return this.weeks.size();
        }

        @Override
        public Object getItem(int i) {
            return this.weeks.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.row_item_spinner, viewGroup, false);
            tv.setText(weeks.get(i).getTitle());
            return tv;
        }

        @Override
        public View getDropDownView(int i, View view, ViewGroup viewGroup) {
            TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.row_item_spinner, viewGroup, false);
            // Removes any compound drawables the shared row layout has and paints the row white,
            // so dropdown entries differ from the closed spinner's view.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv.setBackgroundColor(Color.WHITE);
            tv.setText(weeks.get(i).getTitle());
            return tv;
        }
    }

    /**
     * Ignores a null report; amounts are the currency symbol, a space and two decimals in English
     * locale, and the trip list is replaced rather than appended.
     */
    private void showSummary(EarningsReport report) {
        if (report != null) {
            binding.tvTotal.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol() + " " + String.format(Locale.ENGLISH, "%.2f", report.getEarning().getTotal()));
            binding.tvCash.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol() + " " + String.format(Locale.ENGLISH, "%.2f", report.getEarning().getCash()));
            binding.tvCredit.setText(JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol() + " " + String.format(Locale.ENGLISH, "%.2f", report.getEarning().getBankDeposit()));
            binding.tvTotalTrips.setText(String.valueOf(report.getEarning().getCompletedRides()));

            adapter.clear();
            adapter.addAll(report.getTrips());
        }
    }

    // One week ahead first, then seven weeks going back
    private void buildWeeks() {
        // Builds eight entries in total, with index 0 first.
        weeks = new ArrayList<>();
        // If today is a Wednesday, +7 lands on next Wednesday and snapping gives next Monday, so
        // entry 0 runs from this Monday to next Monday; each later -7 steps back exactly one week.
        weeks.add(buildWeek(7));
        for (int i = 0; i < 7; i++) {
            weeks.add(buildWeek(-7));
        }
    }

    private void loadEarnings() {
        ApiRequest request = new ApiRequest(context, "driver/earning");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showLoading(getString(R.string.please_wait));
            }

            @Override
            public void onError(int statusCode, String message) {
                dismissLoading();
                pageHelper.showSnackbar(binding.tvCash, message);
            }

            @Override
            public void onResponse(int statusCode, JSONObject data) {
                dismissLoading();
                EarningsReport report = new GsonBuilder().create().fromJson(data.toString(), EarningsReport.class);
                showSummary(report);
            }
        });

        // The selected spinner position indexes weeks, which is the same list the spinner adapter
        // shows.
        DateRange dr = weeks.get(binding.spinnerWeeks.getSelectedItemPosition());
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "w");
        map.put("start_date", String.valueOf(dr.getStartTime()));
        map.put("end_date", String.valueOf(dr.getEndTime()));
        request.execute(map);
    }

    private void setupViews() {
        // Must come before buildWeeks, which moves this calendar on every call.
        calendar = Calendar.getInstance();
        DividerItemDecoration divider = new DividerItemDecoration(binding.recycler.getContext(), DividerItemDecoration.VERTICAL);
        binding.recycler.addItemDecoration(divider);
        adapter = new EarningWeeklyAdapter(new ArrayList<EarningsReport.TripSummary>(), R.layout.row_item_earning_weekly, activity) {
            @Override
            public void onItemClick(EarningsReport.TripSummary item) {
                EarningDetailActivity.startWithTrip(EarningWeeklyFragment.this.activity, item);
            }
        };
        binding.recycler.setAdapter(adapter);


        // Weeks are built before the spinner adapter is attached, so the adapter receives the full
        // list.
        buildWeeks();
        binding.spinnerWeeks.setAdapter(new WeekSpinnerAdapter(activity, weeks));
        // Every selection sends a new request for the chosen week.
        binding.spinnerWeeks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                loadEarnings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // do nothing
            }
        });
    }

    // Shifts the shared calendar by the offset, snaps it to Monday midnight and returns the week ending there
    private DateRange buildWeek(int offset) {
        calendar.add(Calendar.DAY_OF_WEEK, offset);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // HOUR is the 12-hour field; together with AM_PM set to AM below it yields midnight,
        // whereas HOUR alone would turn an afternoon time into noon.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        // The title uses both days of month and the end's month, e.g. a start on the 28th and an
        // end on the 4th gives "28 - 4" followed by the end's short month name.
        String end = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

        // A separate Calendar, so moving it back seven days leaves the shared cursor at the end
        // Monday.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(calendar.getTimeInMillis());
        startDate.add(Calendar.DAY_OF_WEEK, -7);
        String start = String.valueOf(startDate.get(Calendar.DAY_OF_MONTH));

        String title = start + " - " + end + " " + DateUtils.formatTimestamp(calendar.getTimeInMillis(), "MMM");

        // Both bounds are Mondays at midnight in seconds, so adjacent weeks share one boundary
        // second.
        return new DateRange(title, startDate.getTimeInMillis() / 1000, calendar.getTimeInMillis() / 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_earning_weekly, container, false);
        setupViews();
        loadEarnings();
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
