/*
 * Validates an email and password typed by the driver, then posts them to the driver/login
 * endpoint along with the push-notification device token. On a successful reply, the returned
 * user, vehicle and token objects are stored through contextHelper, the main screen is started and
 * this screen finishes; otherwise the server's message is shown. Focus changes swap the field
 * icons and show a tick beside a valid email, while text watchers clear a field's error as the
 * driver types.
 */
package com.gartevan.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.common.text.ErrorClearingWatcher;
import com.google.firebase.iid.FirebaseInstanceId;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityLoginBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import app.ui.BaseActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener {

    ActivityLoginBinding binding;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Wired once from onCreate; the error-clearing watchers remove the error set by attemptLogin
     * as soon as that field is edited.
     */
    private void setupListeners() {
        binding.email.addTextChangedListener(new ErrorClearingWatcher(binding.email, binding.emailLayout));
        binding.password.addTextChangedListener(new ErrorClearingWatcher(binding.password, binding.passwordLayout));

        binding.email.setOnFocusChangeListener(this);
        binding.password.setOnFocusChangeListener(this);

        binding.go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure, which gets the error and the focus;
     * for example, "abc" passes the empty check but fails the address pattern, so only the
     * invalid-email message shows. The password is only checked for being non-empty after
     * trimming.
     */
    private void attemptLogin() {
        if (binding.email.getText().toString().trim().isEmpty()) {
            binding.emailLayout.setError(getString(R.string.validation_email));
            binding.email.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.email.getText().toString().trim()).matches()) {
            binding.emailLayout.setError(getString(R.string.validation_invalid_email));
            binding.email.requestFocus();
        } else if (binding.password.getText().toString().trim().isEmpty()) {
            binding.passwordLayout.setError(getString(R.string.validation_password));
            binding.password.requestFocus();
        } else {
            submitLogin();
        }
    }

    private void submitLogin() {
        ApiRequest request = new ApiRequest(this, "driver/login");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showLoading(getString(R.string.str_logging_in));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLoading();
                pageHelper.showSnackbar(binding.go, errorMessage);
            }

            @Override
            public void onResponse(int responseCode, JSONObject jsonObject) {
                dismissLoading();
                // Success is read from the body's success flag, not from the response code; a
                // missing flag counts as false and shows the message field instead.
                if (jsonObject.optBoolean("success")) {
                    contextHelper.setUser(jsonObject.optJSONObject("User"));
                    contextHelper.setVehicle(jsonObject.optJSONObject("Vehicle"));
                    contextHelper.setToken(jsonObject.optJSONObject("Token"));
                    // The login request already carried device_id, so the flag is set here, and
                    // MainScreenActivity.registerDevice then skips its separate updatedevice call.
                    contextHelper.setTokenSentToServer(true);

                    MainScreenActivity.start(LoginActivity.this);
                    // Finishing removes login from the back stack, so pressing back on the main
                    // screen does not return here.
                    finish();
                } else {
                    pageHelper.showToast(jsonObject.optString("message"));
                }
            }
        });

        HashMap<String, String> params = new HashMap<>();
        params.put("email", binding.email.getText().toString().trim());
        // Both values are trimmed before sending, which matches what attemptLogin validated.
        params.put("password", binding.password.getText().toString().trim());

        // A device token is fetched only when none is cached, and the cached one is reused for
        // later logins.
        if (TextUtils.isEmpty(contextHelper.getFcmToken())) {
            String token = FirebaseInstanceId.getInstance().getToken();
            contextHelper.setFcmToken(token);
        }
        params.put("device_id", contextHelper.getFcmToken());
        params.put("device_type", "A");

        request.execute(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        setupListeners();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the email and password views are handled; any other view id is ignored.
        switch (view.getId()) {
            case R.id.etEmail:

                if (hasFocus) {
                    binding.emailIcon.setImageResource(R.drawable.ic_email_active);
                } else {
                    // On leaving the email field, a tick shows only for a non-empty address that
                    // matches the pattern; otherwise any right-hand drawable is cleared.
                    if(!binding.email.getText().toString().trim().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(binding.email.getText().toString().trim()).matches()){
                        binding.email.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0);
                    }else{
                        binding.email.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    binding.emailIcon.setImageResource(R.drawable.ic_email);
                }
                break;

            case R.id.etPassword:
                if (hasFocus) {
                    binding.passwordIcon.setImageResource(R.drawable.ic_pass_active);
                } else {
                    binding.passwordIcon.setImageResource(R.drawable.ic_pass);
                }
                break;
        }
    }

    @Override
    public void overridePendingTransition(int animIn, int animOut) {
        // The requested animations are ignored, so every transition on this activity slides in
        // from the right and out to the left.
        super.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
