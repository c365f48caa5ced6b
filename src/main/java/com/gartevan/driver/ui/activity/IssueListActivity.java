/*
 * Shows a fixed list of five help topics in a vertical RecyclerView and opens the help screen for
 * the tapped topic, passing that topic's label. onCreate inflates the layout, sets up the toolbar,
 * fills the list and only then builds the adapter around that same list instance.
 */
package com.gartevan.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.gartevan.driver.R;
import com.gartevan.driver.databinding.ActivityIssueListBinding;
import com.gartevan.driver.ui.adapter.IssueAdapter;
import com.gartevan.driver.ui.model.SelectableItem;

import java.util.ArrayList;

public class IssueListActivity extends AppCompatActivity  {

    ActivityIssueListBinding binding;
    ArrayList<SelectableItem> issues = new ArrayList<>();

    IssueAdapter adapter;

    /**
     * Starts the screen with no extras, since its topics are built in code.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IssueListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_issue_list);
        setupToolbar();
        // Must run before setupRecyclerView so the adapter is created over a list that is already
        // filled.
        loadIssues();
        setupRecyclerView();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.includedToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_vector_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The navigation arrow runs the normal back handling, so it closes this screen just as the
        // system back key does.
        binding.includedToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadIssues() {
        issues.add(new SelectableItem("I was involed in an accident"));
        issues.add(new SelectableItem("I lost an item"));
        issues.add(new SelectableItem("Why is the app \"Unable to Determine my location \"?"));
        issues.add(new SelectableItem("Unable to contact riders"));
        issues.add(new SelectableItem("I am not getting trip or delivery request"));
    }

    private void setupRecyclerView() {
        adapter = new IssueAdapter(this, issues) {
            @Override
            public void onItemClick(int position) {
                ActivityHelp.start(IssueListActivity.this, issues.get(position).getLabel());
            }
        };
        binding.issues.setLayoutManager(new LinearLayoutManager(this));
        binding.issues.setAdapter(adapter);
    }

}
