/*
 * Shows the welcome layout and, when Continue is tapped, opens the login screen and closes itself;
 * start launches it from any activity.
 */
package com.gartevan.driver.ui.activity;

import android.databinding.DataBindingUtil;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityWelcomeBinding;

import app.ui.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    private ActivityWelcomeBinding binding;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.start(WelcomeActivity.this);
                // Finishing here keeps the welcome screen off the back stack, so back from login
                // does not return to it.
                finish();
            }
        });
    }
}
