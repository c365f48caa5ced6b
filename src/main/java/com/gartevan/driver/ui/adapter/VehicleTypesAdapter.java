/*
 * RecyclerView adapter listing vehicle types with a name, seat count and icon, where tapping a row
 * makes it the one selected type. Selection lives in each VehicleType's selected flag, not in the
 * adapter. hasSelection and getSelected therefore scan the list, and setVehicleTypes brings in
 * whatever flags the new list carries.
 */
package com.gartevan.driver.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.RowVehicleTypesBinding;
import com.gartevan.driver.ui.model.VehicleType;

import java.util.ArrayList;
import java.util.Locale;

public class VehicleTypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private ArrayList<VehicleType> vehicleTypes;

    /**
     * Keeps the caller's list itself, so selection changes are written into those same objects.
     */
    public VehicleTypesAdapter(Context context, ArrayList<VehicleType> vehicleTypes) {
        this.context = context;
        this.vehicleTypes = vehicleTypes;
    }

    /**
     * Clears the flag on every other item before setting it on the tapped one, so after a tap
     * exactly one type is selected. The full refresh redraws both the old and the new selection.
     */
    private void selectItem(int position) {
        for (int i = 0; i < vehicleTypes.size(); i++) {
            if (i != position)
                vehicleTypes.get(i).setSelected(false);
        }
        vehicleTypes.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return vehicleTypes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowVehicleTypesBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext())
                        , R.layout.row_vehicle_types, parent, false);
        return new VehicleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VehicleType vehicleType = vehicleTypes.get(position);
        if (holder instanceof VehicleViewHolder) {
            VehicleViewHolder viewHolder = (VehicleViewHolder) holder;
            viewHolder.binding.capacity.setText(vehicleType.getType());
            viewHolder.binding.capacity.setSelected(vehicleType.isSelected());
            // Combines the seat count with the localised passengers string in the default locale.
            // For example, 4 seats gives "4 " followed by that string.
            String format = String.format(Locale.getDefault(), "%d %s",
                    vehicleType.getNoOfSeat(), context.getString(R.string.passengers));
            viewHolder.binding.name.setText(format);

            // Glide loads whatever getIcon returns into the row image, center-cropped, and falls
            // back to ic_logo when loading fails.
            Glide.with(context)
                    .load(vehicleType.getIcon())
                    .centerCrop()
                    .error(R.drawable.ic_logo)
                    .into(viewHolder.binding.image);
        }
    }

    public void setVehicleTypes(ArrayList<VehicleType> vehicleTypes) {
        this.vehicleTypes = vehicleTypes;
        notifyDataSetChanged();
    }

    /**
     * Stops at the first selected item; an empty list gives false.
     */
    public boolean hasSelection() {
        boolean hasSelection = false;
        for (int i = 0; i < vehicleTypes.size(); i++) {
            if (vehicleTypes.get(i).isSelected()) {
                hasSelection = true;
                break;
            }
        }
        return hasSelection;
    }

    /**
     * Returns the first selected type, or null when none is selected or the list is empty, so
     * callers either check hasSelection first or test for null.
     */
    public VehicleType getSelected() {
        for (int i = 0; i < vehicleTypes.size(); i++) {
            if (vehicleTypes.get(i).isSelected()) {
                return vehicleTypes.get(i);
            }
        }
        return null;
    }

    private class VehicleViewHolder extends RecyclerView.ViewHolder {

        RowVehicleTypesBinding binding;

        VehicleViewHolder(RowVehicleTypesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is taken at tap time, so the choice matches the row as
                            // it is currently placed.
                            selectItem(getAdapterPosition());
                        }
                    });
        }
    }

}
