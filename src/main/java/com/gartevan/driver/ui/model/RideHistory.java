/*
 * Models a list of past rides: a History array of RideHistoryItem entries, each pairing a
 * HistoricRide with the HistoryUser given under User, plus an is_last marker kept as a raw string.
 * HistoricRide repeats the Ride fields of RideDetails without a location, and its HistoricFare
 * turns into a FareSummary the same way RideFare does. All nested types are non-static inner
 * classes and all numbers are boxed, so absent keys read as null.
 */
package com.gartevan.driver.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RideHistory implements Serializable {

    /**
     * Starts null and stays null when the History key is absent; an empty JSON array gives an
     * empty list.
     */
    @SerializedName("History")
    @Expose
    private List<RideHistoryItem> history = null;
    /**
     * is_last is stored as text exactly as received; this class does not turn it into a boolean,
     * so callers decide which strings mean true.
     */
    @SerializedName("is_last")
    @Expose
    private String last;

    /**
     *
     * @return
     * The history
     */
    public List<RideHistoryItem> getHistory() {
        return history;
    }



    /**
     *
     * @return
     * The last
     */
    public String getLast() {
        return last;
    }

    /**
     * One history entry; the Ride and User keys are capitalised, and a missing one leaves its
     * getter returning null.
     */
    public class RideHistoryItem implements Serializable{

        @SerializedName("Ride")
        @Expose
        private HistoricRide ride;
        @SerializedName("User")
        @Expose
        private HistoryUser user;

        /**
         *
         * @return
         * The ride
         */
        public HistoricRide getRide() {
            return ride;
        }

        /**
         *
         * @return
         * The user
         */
        public HistoryUser getUser() {
            return user;
        }

        /**
         * Uses the same fields and keys as RideDetails.Ride except Location, so history rows carry
         * no origin or destination.
         */
        public class HistoricRide implements Serializable{

            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("status")
            @Expose
            private Integer status;
            @SerializedName("payment_mode")
            @Expose
            private Integer paymentMode;
            @SerializedName("distance")
            @Expose
            private Double distance;
            /**
             * The three times are Integer, so a JSON number past the 32-bit int range makes the
             * parse fail.
             */
            @SerializedName("request_time")
            @Expose
            private Integer requestTime;
            @SerializedName("start_time")
            @Expose
            private Integer startTime;
            @SerializedName("end_time")
            @Expose
            private Integer endTime;
            @SerializedName("Fare")
            @Expose
            private HistoricFare fare;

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
             * The status
             */
            public Integer getStatus() {
                return status;
            }

            /**
             *
             * @return
             * The paymentMode
             */
            public Integer getPaymentMode() {
                return paymentMode;
            }

            /**
             *
             * @return
             * The distance
             */
            public Double getDistance() {
                return distance;
            }

            /**
             *
             * @return
             * The requestTime
             */
            public Integer getRequestTime() {
                return requestTime;
            }

            /**
             *
             * @return
             * The startTime
             */
            public Integer getStartTime() {
                return startTime;
            }

            /**
             *
             * @return
             * The endTime
             */
            public Integer getEndTime() {
                return endTime;
            }



            /**
             *
             * @return
             * The fare
             */
            public HistoricFare getFare() {
                return fare;
            }

            /**
             * Reads all four fare keys but has a getter only for tripFare; the other three amounts
             * are reachable only through toFareSummary.
             */
            public class HistoricFare implements Serializable{

                @SerializedName("trip_fare")
                @Expose
                private Double tripFare;
                @SerializedName("cabe_fare")
                @Expose
                private Double cabeFare;
                @SerializedName("service_tax")
                @Expose
                private Double serviceTax;
                @SerializedName("total_fare")
                @Expose
                private Double totalFare;

                /**
                 *
                 * @return
                 * The tripFare
                 */
                public Double getTripFare() {
                    return tripFare;
                }


                /**
                 * Copies the four amounts, nulls included, into a new FareSummary. For example, a
                 * history fare with totalFare 20.0 and serviceTax null yields a FareSummary whose
                 * getTotalFare is 20.0 and getServiceTax is null.
                 */
                public FareSummary toFareSummary(){
                    FareSummary fareSummary = new FareSummary();
                    fareSummary.setCabeFare(cabeFare);
                    fareSummary.setServiceTax(serviceTax);
                    fareSummary.setTotalFare(totalFare);
                    fareSummary.setTripFare(tripFare);
                    return fareSummary;
                }

                /**
                 * Returns the result of toFareSummary(), so the clone's type is FareSummary rather
                 * than HistoricFare, and no exception is ever raised.
                 */
                @Override
                public Object clone() throws CloneNotSupportedException {
                    return toFareSummary();
                }
            }
        }

        /**
         * Keeps only the user's first and last names; no id, image or contact fields are declared
         * here.
         */
        public class HistoryUser implements Serializable{

            @SerializedName("first_name")
            @Expose
            private String firstName;
            @SerializedName("last_name")
            @Expose
            private String lastName;

            /**
             *
             * @return
             * The firstName
             */
            public String getFirstName() {
                return firstName;
            }



            /**
             *
             * @return
             * The lastName
             */
            public String getLastName() {
                return lastName;
            }

        }

    }
}
