/*
 * Shows earnings for a date range the driver picks. onCreateView inflates the binding, runs
 * setupViews to build the range picker and trip list, then loads earnings with the current moment
 * as both ends. Tapping the date selector opens the picker, whose result comes back through
 * onDateRangeSet; that method builds two Calendars and hands them to updateDateRange, which
 * relabels the dates and calls loadEarnings again. Each load posts to "driver/earning", and Gson
 * parses a successful response into an EarningsReport that showSummary writes into the totals and
 * the list.
 */
package com.gartevan.driver.ui.vehicle;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.GsonBuilder;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.FragmentEarningCustomBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.EarningDetailActivity;
import com.gartevan.driver.ui.adapter.EarningCustomAdapter;
import com.gartevan.driver.ui.model.EarningsReport;
import app.ui.BaseFragment;
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class EarningCustomFragment extends BaseFragment implements View.OnClickListener, SmoothDateRangePickerFragment.OnDateRangeSetListener {

    private FragmentEarningCustomBinding binding;

    private EarningCustomAdapter adapter;
    private SmoothDateRangePickerFragment datePicker;

    /**
     * A null report leaves the screen unchanged. Each amount is the account's currency symbol, a
     * space and the value to two decimals in English locale, so 12.5 shows as the symbol followed
     * by "12.50" on any device locale. The adapter is cleared before adding, so each load replaces
     * the trip rows instead of appending.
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

    private void showDatePicker() {
        // Relies on setupViews having created datePicker; before that it is null.
        datePicker.show(activity.getFragmentManager(), "DatePicker");
    }

    private void setupViews() {
        // This fragment is passed in here, and the picked range arrives in the onDateRangeSet override
        // below.
        datePicker = SmoothDateRangePickerFragment.newInstance(this);
        datePicker.setAccentColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        // Today is the latest selectable day, so no future range can be chosen.
        datePicker.setMaxDate(Calendar.getInstance());
        DividerItemDecoration divider = new DividerItemDecoration(binding.recycler.getContext(), DividerItemDecoration.VERTICAL);
        binding.recycler.addItemDecoration(divider);
        // The list starts empty and is filled only by showSummary; tapping a row opens
        // EarningDetailActivity with that trip.
        adapter = new EarningCustomAdapter(new ArrayList<EarningsReport.TripSummary>(), R.layout.row_item_earning_custom, activity) {
            @Override
            public void onItemClick(EarningsReport.TripSummary item) {
               EarningDetailActivity.startWithTrip(EarningCustomFragment.this.activity, item);
            }
        };
        binding.recycler.setAdapter(adapter);
        binding.linDateSelector.setOnClickListener(this);


    }
          /**
           * Each Calendar is read only for its millisecond time. The loading message is raised in
           * onComplete and hidden in onError and onResponse; an error message appears as a
           * snackbar anchored on the cash total.
           */
          private void loadEarnings(Calendar loc_StartDate,Calendar loc_Enddate) {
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

        // the server expects timestamps in seconds
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "w");
        // Integer division drops the milliseconds, e.g. 1500000000999 becomes 1500000000.
        map.put("start_date", String.valueOf(loc_StartDate.getTimeInMillis() / 1000));
        map.put("end_date", String.valueOf(loc_Enddate.getTimeInMillis() / 1000));
        request.execute(map);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_earning_custom, container, false);
        setupViews();
        // Two fresh Calendars at the current time, so the first request asks for a range that
        // starts and ends at about the same instant.
        loadEarnings(Calendar.getInstance(),Calendar.getInstance());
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

    /**
     * Only year, month and day are overwritten, so both Calendars keep the hour, minute and second
     * at which the range was picked. Month values go straight into Calendar.MONTH, where January
     * is 0.
     */
    @Override
    public void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart,
                          int dayStart, int yearEnd, int monthEnd,
                          int dayEnd) {
        Calendar dateStart = Calendar.getInstance();
        dateStart.set(Calendar.YEAR, yearStart);
        dateStart.set(Calendar.MONTH, monthStart);
        dateStart.set(Calendar.DAY_OF_MONTH, dayStart);

        Calendar dateEnd = Calendar.getInstance();
        dateEnd.set(Calendar.YEAR, yearEnd);
        dateEnd.set(Calendar.MONTH, monthEnd);
        dateEnd.set(Calendar.DAY_OF_MONTH, dayEnd);

      updateDateRange(dateStart, dateEnd);
    }
    /**
     * Public, but it writes to binding, so onCreateView must have run first. Dates are shown as
     * day, short month name and year.
     */
    public void updateDateRange(Calendar startDate, Calendar endDate) {

        binding.tvStartDate.setText(DateUtils.formatTimestamp(startDate.getTimeInMillis(),"dd MMM yyyy") ) ;
        binding.tvEndDate.setText(DateUtils.formatTimestamp(endDate.getTimeInMillis(),"dd MMM yyyy") ) ;
        loadEarnings(startDate,endDate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linDateSelector:
                showDatePicker();
                break;
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
