/*
 * First step of vehicle registration: fetches the vehicle types from "default/vehicletype", lists
 * them for the driver to pick one, and on Next stores the choice in the host
 * VehicleRegistrationActivity's vehicle data before moving that activity to its next page.
 * setupViews builds the adapter around the vehicles list before the request is sent, so the
 * adapter exists when the response arrives.
 */
package com.gartevan.driver.ui.vehicle;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseFragment;
import com.common.text.DebugLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.FragmentVr1Binding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.activity.VehicleRegistrationActivity;
import com.gartevan.driver.ui.adapter.VehicleTypesAdapter;
import com.gartevan.driver.ui.model.VehicleType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VehicleFragment extends BaseFragment {

    FragmentVr1Binding binding;
    VehicleTypesAdapter vehicleAdapter;
    /**
     * Starts empty so the adapter has a list before the response; replaced by each parsed
     * response.
     */
    ArrayList<VehicleType> vehicles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vr1, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void loadVehicleTypes() {
        final ApiRequest request = new ApiRequest(context, "default/vehicletype");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int errorCode, String message) {
                dismissLoading();
                DebugLog.logError("onError : " + message);
                pageHelper.showSnackbar(binding.btnNext, message);
            }

            @Override
            public void onResponse(int responseCode, JSONObject response) {
                dismissLoading();
                // A response without the "Cabtype" array leaves the list as it is.
                JSONArray jsonArray = response.optJSONArray("Cabtype");
                if (jsonArray == null) {
                    return;
                }
                final Gson gson = new Gson();
                // TypeToken keeps the generic List<VehicleType> type at runtime so Gson builds
                // VehicleType elements rather than maps.
                final Type type = new TypeToken<List<VehicleType>>() {
                }.getType();
                vehicles.clear();
                // The parsed list replaces the field and is handed to the adapter, which shows it.
                vehicles = gson.fromJson(jsonArray.toString(), type);
                vehicleAdapter.setVehicleTypes(vehicles);
            }
        });

        final HashMap<String, String> params = new HashMap<>();
        request.execute(params);
    }

    private void setupViews() {
        // Nested scrolling is off so the list scrolls with its parent layout.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        vehicleAdapter = new VehicleTypesAdapter(context, vehicles);
        binding.recyclerView.setAdapter(vehicleAdapter);
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Without a selection the driver stays here and sees a prompt; with one, the
                // context is cast to VehicleRegistrationActivity, so this fragment has to be
                // hosted there.
                if (vehicleAdapter.hasSelection()) {
                    ((VehicleRegistrationActivity) context).vehicleData.setVehicleType(vehicleAdapter.getSelected());
                    ((VehicleRegistrationActivity) context).goToNextPage();
                } else {
                    pageHelper.showSnackbar(binding.btnNext, getString(R.string.please_select_vehicle));
                }
            }
        });
        loadVehicleTypes();
    }
}
