/*
 * Abstract RecyclerView adapter for trip history, one raw_trips_history row per RideHistoryItem.
 * Subclasses implement onItemClick, which each row's click listener calls with the adapter
 * position, the item's ride and the item itself. The constructor reads the currency symbol once
 * from stored account info, so every row's amount uses that symbol. addTrips appends more trips to
 * the same list.
 */
package com.gartevan.driver.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.text.AppPreferences;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.RawTripsHistoryBinding;
import com.gartevan.driver.ui.model.RideHistory;
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TripsHistoryAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<RideHistory.RideHistoryItem> trips = new ArrayList<>();

    private AppPreferences preferences;
    private String currency;

    /**
     * The list passed in is the one kept and later appended to by addTrips, so it has to accept
     * addAll. The currency symbol is read once here and not refreshed afterwards.
     */
    public TripsHistoryAdapter(Context context, List<RideHistory.RideHistoryItem> trips) {
        this.context = context;
        this.trips = trips;
        this.preferences = new AppPreferences(context);
        currency = JsonUtils.parseAccountInfo(preferences).getCompany().getCurrencySymbol();
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTripViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TripViewHolder h = (TripViewHolder) holder;
        bindTrip(h, position);
    }

    protected abstract void onItemClick(View v, int position,
                                        RideHistory.RideHistoryItem.HistoricRide curTrip,
                                        RideHistory.RideHistoryItem item);

    /**
     * Fills every field from the item at position. Duration is the formatDuration of the start and
     * end times with " min" appended. The amount is the currency symbol placed directly before the
     * trip fare, with no space. Payment mode 2 shows Credit Card, and null or any other value
     * shows Cash. Distance is rounded to two decimals in the default locale, so 3.456 shows as
     * "3.46 km" in an English locale. Month, day and time all come from the request time through
     * formatUtc. Status 8 shows as Completed with its own background, and every other status shows
     * as Cancelled.
     */
    public void bindTrip(TripViewHolder holder, final int position) {
        RideHistory.RideHistoryItem item = this.trips.get(position);

        RideHistory.RideHistoryItem.HistoricRide trip = item.getRide();

        holder.binding.tvDuration
                .setText(DateUtils.formatDuration(trip.getStartTime(), trip.getEndTime()) + " min");
        holder.binding.tvAmount.setText(currency + trip.getFare().getTripFare());

        if (trip.getPaymentMode() != null && trip.getPaymentMode() == 2)
            holder.binding.tvPaymentMode.setText("Credit Card");
        else
            holder.binding.tvPaymentMode.setText("Cash");
        holder.binding.tvDistance.setText(String.format("%.2f km", trip.getDistance()));
        holder.binding.tvMonth
                .setText(DateUtils.formatUtc(trip.getRequestTime(), "MMM"));
        holder.binding.tvDay
                .setText(DateUtils.formatUtc(trip.getRequestTime(), "dd"));
        holder.binding.tvTime
                .setText(DateUtils.formatUtc(trip.getRequestTime(), "hh:mm aa"));
        holder.binding.tvName.setText(item.getUser().getFirstName() + " " + item.getUser().getLastName());
        if (trip.getStatus() == 8) {
            holder.binding.tvRideStatus.setBackgroundResource(R.drawable.shape_rect_completed);
            holder.binding.tvRideStatus.setText("Completed");
        } else {
            holder.binding.tvRideStatus.setBackgroundResource(R.drawable.shape_rect_cancel);
            holder.binding.tvRideStatus.setText("Cancelled");
        }
    }

    /**
     * Appends the new trips and refreshes every row; duplicates are not filtered.
     */
    public void addTrips(List<RideHistory.RideHistoryItem> trips) {
        this.trips.addAll(trips);
        notifyDataSetChanged();
    }

    public TripViewHolder createTripViewHolder(ViewGroup parent, int viewType) {
        RawTripsHistoryBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext())
                        , R.layout.raw_trips_history, parent, false);
        return new TripViewHolder(binding);
    }

    class TripViewHolder extends RecyclerView.ViewHolder {

        RawTripsHistoryBinding binding;

        /**
         * getAdapterPosition is read at click time, not bind time, so the callback gets the row's
         * current item even after rows shift.
         */
        TripViewHolder(final RawTripsHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.root
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While a data change is pending the row has no position, and the tap is ignored.
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            onItemClick(v, getAdapterPosition(),
                                    trips.get(getAdapterPosition()).getRide()
                                    , trips.get(getAdapterPosition()));
                        }
                    });
        }
    }

}
