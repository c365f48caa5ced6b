/*
 * Lists vehicle models in the platform's single-choice row layout. Each row shows the model's
 * title instead of the toString text ArrayAdapter would use by default.
 */
package com.gartevan.driver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gartevan.driver.ui.model.VehicleModel;

import java.util.ArrayList;

/**
 * The models of one brand as single-choice rows showing each model's title.
 */
public class ModelListAdapter extends ArrayAdapter<VehicleModel> {

    public ModelListAdapter(Context context, ArrayList<VehicleModel> models) {
        super(context, android.R.layout.simple_list_item_single_choice, models);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because that layout's root is a text view. The base call also reuses
        // convertView when it is given one.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
