/*
 * Runs an entry screen that fades in the logo, the tagline and two buttons one after another, then
 * sends a new driver to RegistrationActivity and an existing driver to LoginActivity.
 */
package com.gartevan.driver.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityUserSelectionBinding;
import app.ui.BaseActivity;

public class UserSelectionActivity extends BaseActivity {

    ActivityUserSelectionBinding binding;

    public UserSelectionActivity() {
    }

    /**
     * Each view is set fully transparent first so that it stays hidden until its turn, and then
     * fades in over 500 ms, one after another: logo from 0 ms, text from 500, existing-driver
     * button from 1000, new-driver button from 1500, so all are visible by 2000 ms.
     */
    private void startEntranceAnimations() {
        ViewCompat.setAlpha(binding.ivLogo, 0.0f);
        ViewCompat.setAlpha(binding.tvPickupText, 0.0f);
        ViewCompat.setAlpha(binding.btnExistingDriver, 0.0f);
        ViewCompat.setAlpha(binding.btnNewDriver, 0.0f);

        ViewCompat.animate(binding.ivLogo).alpha(1f).setDuration(500).start();
        ViewCompat.animate(binding.tvPickupText).alpha(1f)
                .setDuration(500).setStartDelay(500).start();
        ViewCompat.animate(binding.btnExistingDriver).alpha(1f)
                .setDuration(500).setStartDelay(1000).start();
        ViewCompat.animate(binding.btnNewDriver).alpha(1f)
                .setDuration(500).setStartDelay(1500).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_selection);

        // Must follow setContentView, since the animations use the views from binding.
        startEntranceAnimations();

        // Neither button finishes this activity, so back from registration or login returns here.
        binding.btnNewDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserSelectionActivity.this, RegistrationActivity.class);
                startActivity(intent);
            }
        });

        binding.btnExistingDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserSelectionActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The passed animations are ignored, so every transition slides in from the right and out
        // to the left.
        super.overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }
}
