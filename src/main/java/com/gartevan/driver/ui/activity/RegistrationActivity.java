/*
 * Collects a new driver's name, email, phone, city and password, checks them field by field and
 * posts them to "driver/register". A Google API client with the Places geo-data API supplies city
 * predictions to the city field, and only a city picked from those predictions passes the checks.
 * On success the returned user and token are stored in contextHelper, and the vehicle registration
 * screen replaces this one.
 */
package com.gartevan.driver.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.AdapterView;

import com.common.text.DebugLog;
import com.common.text.ErrorClearingWatcher;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Places;
import com.google.firebase.iid.FirebaseInstanceId;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityRegistrationBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.adapter.PlacesAdapter;
import app.ui.BaseActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class RegistrationActivity extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    ActivityRegistrationBinding binding;

    /**
     * Created in connectGoogleApi, which onCreate calls before setupAutocomplete hands the client
     * to the adapter.
     */
    GoogleApiClient googleApiClient;
    PlacesAdapter placesAdapter;
    /**
     * The last city picked from the suggestions. validateAndSubmit compares its primary text with
     * the field.
     */
    AutocompletePrediction selectedPlace;

    private void bindTextWatchers() {
        binding.etFirstName.addTextChangedListener(new ErrorClearingWatcher(binding.etFirstName, binding.tilFirstName));
        binding.etLastName.addTextChangedListener(new ErrorClearingWatcher(binding.etLastName, binding.tilLastName));
        binding.etEmail.addTextChangedListener(new ErrorClearingWatcher(binding.etEmail, binding.tilEmail));
        binding.etPhone.addTextChangedListener(new ErrorClearingWatcher(binding.etPhone, binding.tilPhone));
        binding.etAutoCity.addTextChangedListener(new ErrorClearingWatcher(binding.etAutoCity, binding.tilAutoCity));
        binding.etPassword.addTextChangedListener(new ErrorClearingWatcher(binding.etPassword, binding.tilPassword));

        // Linking the phone field to the code picker lets submitRegistration read the phone number
        // from the picker rather than from the field.
        binding.codePicker.registerCarrierNumberEditText(binding.etPhone);

        binding.btnGo.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                validateAndSubmit();
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_vector_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding.toolbar.toolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onBackPressed();
            }
        });
    }

    private void setupAutocomplete() {
        AutocompleteFilter filter = new AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_CITIES).
                        build();
        placesAdapter = new PlacesAdapter(this, googleApiClient, null, filter);

        binding.etAutoCity.setAdapter(placesAdapter);
        // AutoCompleteTextView treats a threshold of 0 as 1, so predictions start with the first
        // typed character.
        binding.etAutoCity.setThreshold(0);

        binding.etAutoCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, android.view.View view, int position, long id) {
                // The field is set to the prediction's primary text, which is the exact string
                // validateAndSubmit later compares against.
                selectedPlace = placesAdapter.getPrediction(position);
                binding.etAutoCity.setText(selectedPlace.getPrimaryText(null).toString());
                binding.etPassword.requestFocus();
            }
        });
    }

    /**
     * The checks run from top to bottom and stop at the first failure, which gets an error message
     * and the focus. Only when all of them pass is submitRegistration called. Example: a valid
     * email with phone "98765" fails the length check, since 5 < 10.
     */
    private void validateAndSubmit() {
        if (binding.etFirstName.getText().toString().trim().isEmpty()) {
            binding.tilFirstName.setError(getString(R.string.validation_firstname));
            binding.etFirstName.requestFocus();

        } else if (binding.etLastName.getText().toString().trim().isEmpty()) {
            binding.tilLastName.setError(getString(R.string.validation_lastname));
            binding.etLastName.requestFocus();

        } else if (binding.etEmail.getText().toString().trim().isEmpty()) {
            binding.tilEmail.setError(getString(R.string.validation_email));
            binding.etEmail.requestFocus();

        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.getText().toString().trim()).matches()) {
            binding.tilEmail.setError(getString(R.string.validation_invalid_email));
            binding.etEmail.requestFocus();

        } else if (binding.etPhone.getText().toString().trim().isEmpty()) {
            binding.tilPhone.setError(getString(R.string.validation_phone));
            binding.etPhone.requestFocus();

        } else if (binding.etPhone.getText().toString().trim().length() < 10) {
            binding.tilPhone.setError(getString(R.string.validation_invalid_phone));
            binding.etPhone.requestFocus();

        } else if (binding.etAutoCity.getText().toString().trim().isEmpty()) {
            binding.tilAutoCity.setError(getString(R.string.validation_city));
            binding.etAutoCity.requestFocus();

        } else if (selectedPlace == null || !selectedPlace.getPrimaryText(null).toString().equals(binding.etAutoCity.getText().toString().trim())) {
            binding.tilAutoCity.setError(getString(R.string.validation_invalid_city));
            binding.etAutoCity.requestFocus();

        } else if (binding.etPassword.getText().toString().trim().isEmpty()) {
            binding.tilPassword.setError(getString(R.string.validation_password));
            binding.etPassword.requestFocus();

        } else if (binding.etPassword.getText().toString().trim().length() < 6) {
            binding.etPassword.setError(getString(R.string.validation_invalid_password));
            binding.etPassword.requestFocus();

        } else {
            submitRegistration();
        }
    }

    /**
     * Sends the trimmed form values, except the phone number, which comes from the code picker. It
     * adds the FCM token as device_id and "A" as device_type.
     */
    private void submitRegistration() {
        ApiRequest request = new ApiRequest(this, "driver/register");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                pageHelper.showSnackbar(binding.btnGo, message);
            }

            @Override
            public void onResponse(int rCode, JSONObject jsonObject) {
                dismissLoading();
                // Success stores the user and token, then the vehicle steps follow.
                contextHelper.setUser(jsonObject.optJSONObject("User"));
                contextHelper.setToken(jsonObject.optJSONObject("Token"));
                contextHelper.setTokenSentToServer(true);
                startActivity(new Intent(RegistrationActivity.this, VehicleRegistrationActivity.class));
                finish();
            }
        });

        HashMap<String, String> map = new HashMap<>();
        map.put("company_id", "6");
        map.put("first_name", binding.etFirstName.getText().toString().trim());
        map.put("last_name", binding.etLastName.getText().toString().trim());
        map.put("email", binding.etEmail.getText().toString().trim());
        map.put("password", binding.etPassword.getText().toString().trim());

        map.put("city", binding.etAutoCity.getText().toString().trim());
        map.put("phone_no", binding.codePicker.getFullNumberWithPlus());
        // When no FCM token is stored yet, the current one is fetched from FirebaseInstanceId and
        // saved before it is used.
        if (TextUtils.isEmpty(contextHelper.getFcmToken())) {
            String token = FirebaseInstanceId.getInstance().getToken();
            contextHelper.setFcmToken(token);
        }
        map.put("device_id", contextHelper.getFcmToken());
        map.put("device_type", "A");

        request.execute(map);
    }

    /**
     * The connection callbacks only log. The places adapter is built whether or not the client has
     * connected.
     */
    @Override
    public void onConnectionSuspended(int i) {
        DebugLog.logError("Google API client suspended");
    }

    @Override
    public void onConnected(Bundle bundle) {
        DebugLog.logError("Google API client connected");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        DebugLog.logError("onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    /**
     * Builds the client with the Places geo-data and location APIs and starts connecting without
     * waiting. onDestroy disconnects it.
     */
    protected synchronized void connectGoogleApi() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(com.google.android.gms.location.LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client must exist before setupAutocomplete passes it to the adapter.
        connectGoogleApi();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration);
        bindTextWatchers();
        setupAutocomplete();
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        googleApiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Always slides in from the right and out to the left, whatever animations are passed.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
