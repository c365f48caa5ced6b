/*
 * Fills an autocomplete drop-down with place predictions. Each time the text changes, the filter
 * runs fetchPredictions off the main thread, where it blocks on the Places call. publishResults
 * then swaps in the new list on the UI thread and refreshes. getCount and getItem read that list
 * rather than the base class's storage, and a picked suggestion enters the field as its full text.
 */
package com.gartevan.driver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Suggestions for an AutoCompleteTextView from the Places autocomplete API, queried with the text
 * typed so far, the bounds and the filter given at construction.
 */
public class PlacesAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {

    private GoogleApiClient googleApiClient;
    private LatLngBounds bounds;
    private AutocompleteFilter placeFilter;
    /**
     * Starts empty so the adapter reports zero rows before the first query. Each result replaces
     * it rather than being appended.
     */
    private ArrayList<AutocompletePrediction> predictions = new ArrayList<>();

    public PlacesAdapter(Context context, GoogleApiClient googleApiClient, LatLngBounds bounds,
                         AutocompleteFilter placeFilter) {
        // No item list is passed to the base class; the overrides below supply the count and the
        // items.
        super(context, android.R.layout.simple_dropdown_item_1line, android.R.id.text1);
        this.googleApiClient = googleApiClient;
        this.bounds = bounds;
        this.placeFilter = placeFilter;
    }

    @Override
    public int getCount() {
        return predictions.size();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return predictions.get(position);
    }

    public AutocompletePrediction getPrediction(int position) {
        return predictions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Passing null to getFullText gives the text with no style spans applied.
        view.setText(getItem(position).getFullText(null));
        return view;
    }

    /**
     * Runs on the filter's worker thread, so the blocking await is allowed here.
     */
    private ArrayList<AutocompletePrediction> fetchPredictions(CharSequence constraint) {
        ArrayList<AutocompletePrediction> found = new ArrayList<>();
        // A null constraint or a client that is not connected returns an empty list without
        // sending any request.
        if (constraint == null || !googleApiClient.isConnected()) {
            return found;
        }
        // Blocks for up to 60 seconds. The query combines the typed text with the bounds and the
        // filter given at construction.
        AutocompletePredictionBuffer buffer = Places.GeoDataApi
                .getAutocompletePredictions(googleApiClient, constraint.toString(), bounds, placeFilter)
                .await(60, TimeUnit.SECONDS);
        // On a failed status the list stays empty, so the drop-down shows nothing for that text.
        if (buffer.getStatus().isSuccess()) {
            for (AutocompletePrediction prediction : buffer) {
                found.add(prediction);
            }
        }
        // Released on both the success and the failure path, after the predictions have been
        // collected.
        buffer.release();
        return found;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call, and every one of them writes to the same
        // predictions field.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<AutocompletePrediction> found = fetchPredictions(constraint);
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, so the list the getters read is only ever swapped there
                // and not by the worker.
                predictions = (ArrayList<AutocompletePrediction>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((AutocompletePrediction) resultValue).getFullText(null);
            }
        };
    }
}
