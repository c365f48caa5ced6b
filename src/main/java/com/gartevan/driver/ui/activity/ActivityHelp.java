/*
 * Screen where the user writes a subject and message and posts them as feedback. A caller opens it
 * through start, optionally with a title extra. onCreate inflates the layout, sets up the toolbar,
 * then fills the subject from that extra. Submit checks only that the message is non-blank before
 * sendFeedback posts both fields to "user/contactus", and the screen closes once the server
 * answers successfully.
 */
package com.gartevan.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import app.ui.BaseActivity;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityHelpBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class ActivityHelp extends BaseActivity {

    /**
     * The title prefills and locks the subject field, and the "title" key must match the one
     * readTitleFromIntent looks up.
     */
    public static void start(Context context, String title) {
        Intent starter = new Intent(context, ActivityHelp.class);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    ActivityHelpBinding binding;

    String title = "";

    /**
     * Runs after the binding exists in onCreate, since it writes to binding.subject. With no
     * extras or no "title" key, the subject stays empty and editable. With the key present, the
     * field shows the value and is disabled.
     */
    private void readTitleFromIntent() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("title")) {
            title = getIntent().getExtras().getString("title");
            binding.subject.setText(title);
            binding.subject.setEnabled(false);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.includedToolbar.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_vector_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding.includedToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The trimmed subject and message are sent as "title" and "message". On error the server
     * message shows in a snackbar and the form stays open. On success a thanks toast shows and the
     * activity finishes.
     */
    private void sendFeedback() {
        ApiRequest request = new ApiRequest(this, "user/contactus");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {
                showDefaultLoading();
            }

            @Override
            public void onError(int errorCode, String message) {
                dismissLoading();
                pageHelper.showSnackbar(binding.getRoot(), message);
            }

            @Override
            public void onResponse(int responseCode, JSONObject response) {
                dismissLoading();
                pageHelper.showToast(getString(R.string.thanks_feedback));
                finish();
            }
        });

        HashMap<String, String> params = new HashMap<>();

        params.put("title", binding.subject.getText().toString().trim());
        params.put("message", binding.message.getText().toString().trim());

        request.execute(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help);

        setupToolbar();

        readTitleFromIntent();

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, so "   " is refused here, and the subject
                // is not checked at all.
                if (binding.message.getText().toString()
                        .trim().isEmpty()) {
                    pageHelper.showSnackbar(binding.getRoot(), getString(R.string.str_please_enter_description));
                } else {
                    sendFeedback();
                }
            }
        });
    }

}
