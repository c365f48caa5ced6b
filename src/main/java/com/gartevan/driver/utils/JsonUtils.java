/*
 * Reads JSON strings stored in AppPreferences and turns them into model objects with Gson. The
 * driver profile and vehicle readers return a new empty object when nothing is stored. The ride
 * and passenger readers return null instead. hasSession only checks that a token string is
 * present.
 */
package com.gartevan.driver.utils;

import android.text.TextUtils;

import com.common.text.AppPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gartevan.driver.ui.model.DriverProfile;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.UserProfile;
import com.gartevan.driver.ui.model.VehicleDetails;

public class JsonUtils
{
	public static DriverProfile parseAccountInfo(AppPreferences appPreferences)
	{
		DriverProfile account;

		String data = appPreferences.getUser();
		if (data!=null && !data.isEmpty()) {
			Gson gson = new Gson();
			// Malformed JSON makes Gson throw here; nothing in this method catches it.
			account = gson.fromJson(data, new TypeToken<DriverProfile>() {}.getType());
		} else {
			account = new DriverProfile();
		}

		return account;
	}

	public static VehicleDetails parseVehicleDetails(AppPreferences appPreferences)
	{
		VehicleDetails config;
		String data = appPreferences.getVehicle();
		if (data!=null && !data.isEmpty()) {
			Gson gson = new Gson();
			config = gson.fromJson(data, new TypeToken<VehicleDetails>() {}.getType());
		} else {
			config = new VehicleDetails();
		}

		return config;
	}

	public static boolean hasSession(AppPreferences appPreferences)
	{
		// TextUtils.isEmpty treats both null and "" as no session.
		return !TextUtils.isEmpty(appPreferences.getToken());
	}


	public static RideRequest parseOrderDetail(AppPreferences appPreferences)
	{
		Gson gson = new GsonBuilder().create();
		// Reads the stored ride string twice, once to test it and once to parse it.
		return TextUtils.isEmpty(appPreferences.getRideData()) ? null : gson.fromJson(appPreferences.getRideData(), RideRequest.class);
	}


	public static UserProfile parsePassenger(AppPreferences appPreferences)
	{
		Gson gson = new GsonBuilder().create();
		// Returns null, not an empty profile, when no passenger JSON is stored, so callers must
		// check for null.
		return TextUtils.isEmpty(appPreferences.getPassengerData()) ? null : gson.fromJson(appPreferences.getPassengerData(), UserProfile.class);
	}


}
