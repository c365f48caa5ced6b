/*
 * Holds one review as parsed from JSON: a Float rate, the review text and a date kept as an
 * unparsed string. Unlike the other Gson models here, it does not implement Serializable.
 */
package com.gartevan.driver.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Review {

    @SerializedName("rate")
    @Expose
    private Float rate;
    @SerializedName("review")
    @Expose
    private String review;
    @SerializedName("date")
    @Expose
    private String date;

    /**
     *
     * @return
     * The date
     */
    public String getDate() {
        return date;
    }

    /**
     *
     * @return
     * The rate
     */
    public Float getRate() {
        return rate;
    }

    /**
     *
     * @return
     * The review
     */
    public String getReview() {
        return review;
    }

}
