/*
 * Abstract RecyclerView adapter that shows reviews, one row_ratings row per Review with its
 * comment, star rating and date. It declares no abstract methods, so a subclass only has to call
 * the constructor. The list passed in, or a fresh empty one, is kept and later refilled in place
 * by setRatings.
 */
package com.gartevan.driver.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartevan.driver.R;
import com.gartevan.driver.databinding.RowRatingsBinding;
import com.gartevan.driver.ui.model.Review;
import com.gartevan.driver.utils.DateUtils;

import java.util.ArrayList;

abstract public class RatingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private ArrayList<Review> ratings;

    /**
     * A null list becomes an empty one, so getItemCount returns 0 rather than failing. A non-null
     * list is kept as is, so later setRatings calls clear and refill the caller's own list.
     */
    protected RatingsAdapter(Context context, ArrayList<Review> ratings) {
        this.context = context;

        if (ratings != null)
            this.ratings = ratings;
        else
            this.ratings = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return ratings.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowRatingsBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext())
                        , R.layout.row_ratings, parent, false);
        return new RatingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RatingViewHolder h = (RatingViewHolder) holder;
        h.bind(ratings.get(position));
    }

    /**
     * Every row is refreshed; there is no per-item change notice.
     */
    public void setRatings(ArrayList<Review> ratings) {
        // Copied before the clear, as the argument may be the very list this adapter holds.
        ArrayList<Review> items = new ArrayList<>(ratings);
        this.ratings.clear();
        this.ratings.addAll(items);
        notifyDataSetChanged();
    }

    private class RatingViewHolder extends RecyclerView.ViewHolder {

        RowRatingsBinding binding;

        RatingViewHolder(RowRatingsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Empty or null review text hides the comment view; otherwise the view is shown and
         * filled. The date is reformatted to day, abbreviated month and four-digit year. If
         * parsing throws, the exception is printed and the date view keeps whatever text it
         * already had.
         */
        public void bind(Review item) {
            if (TextUtils.isEmpty(item.getReview()))
                binding.tvComment.setVisibility(View.GONE);
            else {
                binding.tvComment.setVisibility(View.VISIBLE);
                binding.tvComment.setText(TextUtils.isEmpty(item.getReview()) ? "" : item.getReview());
            }
            binding.ratings.setRating(item.getRate());

            try {
                binding.tvDateTime.setText(DateUtils.parseAndFormat(item.getDate(), "dd MMM, yyyy"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

}
