/*
 * Shows each SelectableItem's label in its own row and reports taps by position only. The subclass
 * therefore looks the item up in its own reference to the same list. Nothing in the adapter marks
 * an item as selected.
 */
package com.gartevan.driver.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartevan.driver.R;
import com.gartevan.driver.databinding.RowIssuesBinding;
import com.gartevan.driver.ui.model.SelectableItem;

import java.util.ArrayList;

/**
 * List of help topics, one row_issues row per item. Subclasses decide what a tap does through
 * onItemClick.
 */
public abstract class IssueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, and the adapter has no method to change it. A host that edits the list
     * must notify the adapter itself.
     */
    private ArrayList<SelectableItem> issues;

    public IssueAdapter(Context context, ArrayList<SelectableItem> issues) {
        this.issues = issues;
    }

    /**
     * Receives the holder's adapter position as it is at the moment of the tap.
     */
    public abstract void onItemClick(int position);

    @Override
    public int getItemCount() {
        return issues.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because the RecyclerView adds the row view itself.
        RowIssuesBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext())
                        , R.layout.row_issues, parent, false);
        return new IssueViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((IssueViewHolder) holder).binding.tvIssue.setText(issues.get(position).getLabel());
    }

    private class IssueViewHolder extends RecyclerView.ViewHolder {

        RowIssuesBinding binding;

        IssueViewHolder(RowIssuesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes only the position, so the subclass must read the item from the same
                    // list in the same order.
                    onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
