/*
 * Shows a thank-you screen with back disabled; its button returns to the main screen, clearing any
 * activities above an existing main screen instance and adding the new-task flag. This screen then
 * finishes, so back cannot return to it.
 */
package com.gartevan.driver.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import app.ui.BaseActivity;

import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityThankYouBinding;

public class ThankYouActivity extends BaseActivity {
    ActivityThankYouBinding binding;

    /**
     * Empty override, so back does nothing here.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thank_you);

        binding.btnPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ThankYouActivity.this, MainScreenActivity.class).
                        setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }
        });
    }
}
