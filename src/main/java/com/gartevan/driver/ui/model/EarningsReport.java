/*
 * Models an earnings response: a Trips array parsed into TripSummary items and an Earning object
 * parsed into an EarningsSummary. All numbers are boxed types, so a key missing from the JSON
 * reads back as null rather than zero, and callers must check before unboxing. The @Expose marks
 * only matter when the Gson instance is built to exclude unmarked fields.
 */
package com.gartevan.driver.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EarningsReport implements Serializable {

    /**
     * Starts null and stays null when the response has no Trips key; an empty JSON array yields an
     * empty list instead.
     */
    @SerializedName("Trips")
    @Expose
    private List<TripSummary> trips = null;
    @SerializedName("Earning")
    @Expose
    private EarningsSummary earning;

    /**
     *
     * @return
     * The trips
     */

    public List<TripSummary> getTrips() {
        return trips;
    }

    /**
     *
     * @return
     * The earning
     */
    public EarningsSummary getEarning() {
        return earning;
    }

    /**
     * One row per trip; requestTime is the only field with a setter, so it alone can be changed
     * after parsing.
     */
    public class TripSummary implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("payment_mode")
        @Expose
        private Integer paymentMode;
        @SerializedName("count")
        @Expose
        private Integer count;
        /**
         * This is a Long, so values past the int range parse here, unlike the Integer time fields
         * in RideDetails.
         */
        @SerializedName("request_time")
        @Expose
        private Long requestTime;
        @SerializedName("final_amount")
        @Expose
        private Double finalAmount;

        public Integer getCount() {
            return count;
        }

        public void setRequestTime(Long requestTime) {
            this.requestTime = requestTime;
        }

        public Long getRequestTime() {
            return requestTime;
        }

        public Double getFinalAmount() {
            return finalAmount;
        }

        /**
         *
         * @return
         * The id
         */
        public Integer getId() {
            return id;
        }

        /**
         *
         * @return
         * The paymentMode
         */
        public Integer getPaymentMode() {
            return paymentMode;
        }

    }

    /**
     * Holds the report totals; cash, bankDeposit and total are separate fields, and nothing here
     * checks that they add up.
     */
    public class EarningsSummary implements Serializable {
        @SerializedName("cash")
        @Expose
        private Double cash;
        @SerializedName("bank_deposit")
        @Expose
        private Double bankDeposit;
        @SerializedName("total")
        @Expose
        private Double total;
        @SerializedName("completed_rides")
        @Expose
        private Integer completedRides;

        /**
         *
         * @return
         * The cash
         */
        public Double getCash() {
            return cash;
        }

        /**
         *
         * @return
         * The bankDeposit
         */
        public Double getBankDeposit() {
            return bankDeposit;
        }

        /**
         *
         * @return
         * The total
         */
        public Double getTotal() {
            return total;
        }

        /**
         *
         * @return
         * The completedRides
         */
        public Integer getCompletedRides() {
            return completedRides;
        }
    }
}
