/*
 * Shows the current day's earnings. onCreateView inflates the binding and runs setupViews to
 * attach the trip list and write today's date. loadEarnings then posts to "driver/earning" with
 * one timestamp for both ends. Gson parses a successful response into an EarningsReport that
 * showSummary writes into the totals and the list.
 */
package com.gartevan.driver.ui.vehicle;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.GsonBuilder;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.FragmentEarningTodayBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.TripHistoryDetailActivity;
import com.gartevan.driver.ui.adapter.EarningAdapter;
import com.gartevan.driver.ui.model.EarningsReport;
import app.ui.BaseFragment;
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class EarningTodayFragment extends BaseFragment {

    private FragmentEarningTodayBinding binding;

    private EarningAdapter adapter;

    /**
     * Ignores a null report. Amounts are the account currency symbol, a space and two decimals in
     * English locale, e.g. 7 becomes the symbol plus "7.00". The trip list is replaced, not
     * appended.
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

    private void loadEarnings() {
        ApiRequest request = new ApiRequest(context, "driver/earning");
        // The loading message is shown in onComplete and hidden on error or response; errors
        // appear as a snackbar on the cash total.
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

        // One reading of the clock feeds both start_date and end_date, so the two values are
        // always identical, in whole seconds after dividing the milliseconds by 1000.
        Calendar calendar = Calendar.getInstance();
        long time = calendar.getTimeInMillis();

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "t");
        map.put("start_date", String.valueOf(time / 1000));
        map.put("end_date", String.valueOf(time / 1000));
        request.execute(map);
    }

    private void setupViews() {
        DividerItemDecoration divider = new DividerItemDecoration(binding.recycler.getContext(), DividerItemDecoration.VERTICAL);
        binding.recycler.addItemDecoration(divider);
        // Rows stay empty until showSummary fills them. A tap opens TripHistoryDetailActivity with
        // the trip id narrowed to int by intValue().
        adapter = new EarningAdapter(new ArrayList<EarningsReport.TripSummary>(), R.layout.row_item_earning_today, activity) {
            @Override
            public void onItemClick(EarningsReport.TripSummary item) {
                TripHistoryDetailActivity.start(EarningTodayFragment.this.activity, item.getId().intValue());
            }
        };
        binding.recycler.setAdapter(adapter);

        // Written once during setup from the clock at that moment, as weekday, day, short month
        // and year.
        binding.tvDate.setText(DateUtils.formatTimestamp(Calendar.getInstance().getTimeInMillis(), "EEE, dd MMM, yyyy"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_earning_today, container, false);
        // setupViews must run first, because the request callback uses the adapter it creates.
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
