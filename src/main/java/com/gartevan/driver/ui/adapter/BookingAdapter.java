/*
 * Shows one row per booking entry and sends row taps and cancel-button taps to the subclass. Each
 * tap carries the entry's current adapter position, its ride and, for a row tap only, the rider
 * profile. The list given to the constructor or to setItems is kept by reference, so removeItem
 * also removes the entry from the caller's list. The currency symbol is read once, when the
 * adapter is built.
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
import com.gartevan.driver.databinding.RawUpcomingTripsBinding;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.RideResponse;
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the dispatcher's upcoming bookings. Subclasses decide what a tap on a row and its
 * cancel button do.
 */
public abstract class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.BookingViewHolder> {

    private List<RideResponse.RideEntry> bookings;
    private String currency;

    public BookingAdapter(Context context, List<RideResponse.RideEntry> bookings) {
        this.bookings = bookings;
        // Reads the stored account info through AppPreferences. Every row's amount is prefixed
        // with this symbol, and later changes to the stored info only show in a newly built
        // adapter.
        currency = JsonUtils.parseAccountInfo(new AppPreferences(context)).getCompany().getCurrencySymbol();
    }

    /**
     * Gets the ride without its rider. The position can be passed straight to removeItem once the
     * booking is gone.
     */
    protected abstract void onCancelClick(View view, int position, RideRequest ride);

    protected abstract void onItemClick(View view, int position, RideRequest ride,
                                        RideResponse.RideEntry.RiderProfile user);

    /**
     * Replaces the whole list and redraws every row, so no per-row change animations run.
     */
    public void setItems(ArrayList<RideResponse.RideEntry> items) {
        this.bookings = items;
        notifyDataSetChanged();
    }

    /**
     * notifyItemRemoved animates the row out and moves every later position down by one, instead
     * of redrawing everything. The position must be in range, or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        bookings.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RawUpcomingTripsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.raw_upcoming_trips, parent, false);
        return new BookingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BookingViewHolder holder, int position) {
        // Ride and rider are taken from the same entry, so every field of the row describes one
        // booking.
        RideRequest ride = bookings.get(position).getRide();
        RideResponse.RideEntry.RiderProfile user = bookings.get(position).getUser();
        // The same lines as the ride-assigned dialog: name, UTC date and time, fare, id, addresses.
        holder.binding.tvName.setText(user.getFirstName() + " " + user.getLastName());
        // The same request time is formatted twice, once as a weekday, month and day and once as a
        // 12-hour clock time, and the two are joined with " at ".
        holder.binding.tvDateTime.setText(DateUtils.formatUtc(ride.getRequestTime(), "EEE, MMM dd") + " at "
                + DateUtils.formatUtc(ride.getRequestTime(), "hh:mm aa"));
        // The fare total is appended after a space exactly as the model returns it, without the
        // two-decimal formatting EarningAdapter applies.
        holder.binding.tvAmount.setText(currency + " " + ride.getFare().getTotalFare());
        holder.binding.tvTripId.setText("ID : " + ride.getId());
        holder.binding.tvPickUpLocation.setText(ride.getLocation().getOrigin().getLocation());
        holder.binding.tvDropOffLocation.setText(ride.getLocation().getDestination().getLocation());
    }

    class BookingViewHolder extends RecyclerView.ViewHolder {

        RawUpcomingTripsBinding binding;

        BookingViewHolder(RawUpcomingTripsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind. After
                    // removeItem shifts rows, a tap still maps to the entry now shown in that row.
                    RideResponse.RideEntry entry = bookings.get(getAdapterPosition());
                    onItemClick(v, getAdapterPosition(), entry.getRide(), entry.getUser());
                }
            });
            binding.btnCancelRide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time for the same reason as the row click, so the
                    // cancel goes to the booking that is currently displayed.
                    onCancelClick(v, getAdapterPosition(), bookings.get(getAdapterPosition()).getRide());
                }
            });
        }
    }
}
