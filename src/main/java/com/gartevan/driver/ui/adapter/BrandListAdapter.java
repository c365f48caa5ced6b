/*
 * Shows vehicle brands as image tiles, each marked from its own selected flag. A tap selects
 * exactly that tile: selectItem rewrites every flag, refreshes all rows and then tells the
 * subclass. hasSelectedBrand and getSelectedBrand read the same flags back, so the host can check
 * for a choice without tracking one itself.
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
import com.gartevan.driver.databinding.RowBrandsBinding;
import com.gartevan.driver.ui.model.VehicleCategory;

import java.util.ArrayList;

/**
 * Single-choice row of vehicle brands. As in VehicleTypesAdapter, the selected flag lives on each
 * VehicleCategory; the host hears of a new choice through onBrandSelected.
 */
public abstract class BrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Kept by reference. A tap writes into the caller's VehicleCategory objects, and setBrands
     * shows a new list's existing flags as they are.
     */
    private ArrayList<VehicleCategory> brands;

    public BrandListAdapter(Context context, ArrayList<VehicleCategory> brands) {
        this.context = context;
        this.brands = brands;
    }

    protected abstract void onBrandSelected(int position);

    /**
     * Clears every other flag while setting this one, so only one brand is selected after a tap.
     * For example, with three brands and position 1 the flags become false, true, false.
     */
    private void selectItem(int position) {
        for (int i = 0; i < brands.size(); i++) {
            brands.get(i).setSelected(i == position);
        }
        // A full refresh is needed because the previously selected row, wherever it sits, must
        // lose its mark as well.
        notifyDataSetChanged();
        // Called after the flags are written, so the subclass can already read the new choice
        // through getSelectedBrand.
        onBrandSelected(position);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowBrandsBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.row_brands, parent, false);
        return new BrandViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VehicleCategory brand = brands.get(position);
        BrandViewHolder viewHolder = (BrandViewHolder) holder;
        // The frame's selected state and the check mark both follow the flag. GONE means an
        // unselected row reserves no space for the mark.
        viewHolder.binding.frame.setSelected(brand.isSelected());
        viewHolder.binding.tvChecked.setVisibility(brand.isSelected() ? View.VISIBLE : View.GONE);

        // Glide loads the icon asynchronously. If the load fails, the app logo is shown in its
        // place.
        Glide.with(context)
                .load(brand.getIcon())
                .error(R.drawable.ic_logo)
                .into(viewHolder.binding.ivImage);
    }

    public void setBrands(ArrayList<VehicleCategory> brands) {
        this.brands = brands;
        notifyDataSetChanged();
    }

    public boolean hasSelectedBrand() {
        return getSelectedBrand() != null;
    }

    /**
     * The first selected brand, or null when none is selected.
     */
    public VehicleCategory getSelectedBrand() {
        // An empty list, or one with no flag set, falls through to null; hasSelectedBrand depends
        // on that.
        for (VehicleCategory brand : brands) {
            if (brand.isSelected()) {
                return brand;
            }
        }
        return null;
    }

    private class BrandViewHolder extends RecyclerView.ViewHolder {

        RowBrandsBinding binding;

        BrandViewHolder(RowBrandsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(getAdapterPosition());
                }
            });
        }
    }
}
