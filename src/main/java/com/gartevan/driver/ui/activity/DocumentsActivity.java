/*
 * Documents screen that inflates its layout and sets up a toolbar with a back arrow. Unlike the
 * other screens here, it extends AppCompatActivity directly rather than BaseActivity.
 */
package com.gartevan.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityDocumentsBinding;

public class DocumentsActivity extends AppCompatActivity {

    /**
     * Opens the screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DocumentsActivity.class);
        context.startActivity(starter);
    }

    ActivityDocumentsBinding binding;

    /**
     * Needs binding to be set first. The default title is hidden, and the navigation click sends
     * the user back through onBackPressed.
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_documents);
        setupToolbar();
    }
}
