/*
 * Base adapter for earnings lists. It inflates whichever layout it is given, keeps the trips list
 * and the account's currency symbol, and leaves filling a row to bind. Subclasses override bind
 * and cast the binding to their own layout's type, so layoutRes and the bind in use must match or
 * the cast throws ClassCastException. formatAmount is shared so that every variant prints money
 * the same way.
 */
package com.gartevan.driver.ui.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.text.AppPreferences;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.RowItemEarningTodayBinding;
import com.gartevan.driver.ui.model.EarningsReport;
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.List;
import java.util.Locale;

/**
 * Earning rows inflated from the given layout. This class binds row_item_earning_today (one trip:
 * time, payment mode, amount); EarningWeeklyAdapter and EarningCustomAdapter bind their day rows.
 * Subclasses decide what a tap does through onItemClick.
 */
public abstract class EarningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * clear and addAll change this list in place. The caller's list changes too, and an
     * unmodifiable list would throw UnsupportedOperationException.
     */
    private List<EarningsReport.TripSummary> trips;

    private int layoutRes;

    /**
     * Protected so that subclasses can resolve string resources, such as the trip-count text,
     * inside bind.
     */
    protected Activity activity;

    private String currency;

    public EarningAdapter(List<EarningsReport.TripSummary> trips, int layoutRes, Activity activity) {
        this.trips = trips;
        this.layoutRes = layoutRes;
        this.activity = activity;
        currency = JsonUtils.parseAccountInfo(new AppPreferences(activity)).getCompany().getCurrencySymbol();
    }

    public abstract void onItemClick(EarningsReport.TripSummary item);

    public void clear() {
        trips.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows. To replace the contents, call clear first.
     */
    public void addAll(List<EarningsReport.TripSummary> items) {
        trips.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept as a plain ViewDataBinding because the concrete type depends on layoutRes; bind
        // narrows it.
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false);
        return new EarningViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(((EarningViewHolder) holder).binding, trips.get(position));
    }

    protected void bind(ViewDataBinding binding, EarningsReport.TripSummary item) {
        // This default bind works only when layoutRes is the today-row layout.
        RowItemEarningTodayBinding row = (RowItemEarningTodayBinding) binding;
        // Shows only the trip's clock time in 12-hour form with AM/PM.
        row.tvTime.setText(DateUtils.formatTimestamp(item.getRequestTime(), "hh:mm aa"));
        // Payment mode 1 is cash; any other value is credit.
        row.tvPaymentMode.setText(item.getPaymentMode() != null && item.getPaymentMode() == 1 ? R.string.cash : R.string.credit);
        row.tvTotal.setText(formatAmount(item.getFinalAmount()));
    }

    protected String formatAmount(Double amount) {
        // Always two decimals with a dot, whatever the device locale. For example, 12.5 becomes
        // the currency symbol, a space and 12.50.
        return currency + " " + String.format(Locale.ENGLISH, "%.2f", amount);
    }

    private class EarningViewHolder extends RecyclerView.ViewHolder {

        ViewDataBinding binding;

        EarningViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it matches the list as it is after
                    // clear or addAll.
                    onItemClick(trips.get(getAdapterPosition()));
                }
            });
        }
    }
}
