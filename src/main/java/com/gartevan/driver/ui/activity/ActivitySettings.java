/*
 * Settings screen that, in the code here, only inflates its layout and wires a toolbar whose back
 * arrow calls onBackPressed.
 */
package com.gartevan.driver.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import app.ui.BaseActivity;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivitySettingsBinding;

public class ActivitySettings extends BaseActivity {

    ActivitySettingsBinding binding;

    /**
     * Must run after setContentView assigns binding. The action bar title is hidden, and the
     * navigation icon is replaced with ic_vector_back.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_vector_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        setupToolbar();

    }
}
