/*
 * Supplies the weekly day-row binding for EarningAdapter and inherits its list handling, inflation
 * and taps. The layout passed as layoutRes must be the weekly row, or the cast in bind fails.
 */
package com.gartevan.driver.ui.adapter;

import android.app.Activity;
import android.databinding.ViewDataBinding;

import com.gartevan.driver.R;
import com.gartevan.driver.databinding.RowItemEarningWeeklyBinding;
import com.gartevan.driver.ui.model.EarningsReport;
import com.gartevan.driver.utils.DateUtils;

import java.util.List;

/**
 * One row per day of the chosen week (row_item_earning_weekly): the day, its trip count and its
 * total.
 */
public abstract class EarningWeeklyAdapter extends EarningAdapter {

    public EarningWeeklyAdapter(List<EarningsReport.TripSummary> trips, int layoutRes, Activity activity) {
        super(trips, layoutRes, activity);
    }

    @Override
    protected void bind(ViewDataBinding binding, EarningsReport.TripSummary item) {
        RowItemEarningWeeklyBinding row = (RowItemEarningWeeklyBinding) binding;
        // Shows the weekday and date without a time of day, formatted the same way as the custom
        // range rows.
        row.tvTime.setText(DateUtils.formatTimestamp(item.getRequestTime(), "EEE, dd MMM"));
        // The trip count is the argument of the _trips string resource, read through the inherited
        // activity.
        row.tvTotalTrips.setText(activity.getString(R.string._trips, item.getCount()));
        row.tvTotal.setText(formatAmount(item.getFinalAmount()));
    }
}
