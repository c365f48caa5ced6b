/*
 * Mirrors one ride's detail response as a tree of nested Gson classes. Ride carries ids, status
 * codes, times, a RideLocation and a RideFare, while User, Driver and Vehicle each keep only the
 * few fields declared for them. Each nested type is a non-static inner class, so Java gives it a
 * hidden reference to its enclosing object. Nothing here has setters; RideFare.toFareSummary
 * copies the fare into a standalone FareSummary.
 */
package com.gartevan.driver.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RideDetails implements Serializable{

    /**
     * Top-level keys start with a capital letter while inner fields use snake_case. Gson matches
     * names exactly, so a change of case on either side leaves the field null.
     */
    @SerializedName("Ride")
    @Expose
    private Ride ride;
    @SerializedName("User")
    @Expose
    private RiderInfo user;
    @SerializedName("Driver")
    @Expose
    private DriverInfo driver;
    @SerializedName("Vehicle")
    @Expose
    private VehicleInfo vehicle;

    /**
     *
     * @return
     * The ride
     */
    public Ride getRide() {
        return ride;
    }

    /**
     *
     * @return
     * The user
     */
    public RiderInfo getUser() {
        return user;
    }

    /**
     *
     * @return
     * The driver
     */
    public DriverInfo getDriver() {
        return driver;
    }

    /**
     *
     * @return
     * The vehicle
     */
    public VehicleInfo getVehicle() {
        return vehicle;
    }

    /**
     * The ride record itself; status and paymentMode are integer codes whose meanings this class
     * does not define.
     */
    public class Ride implements Serializable{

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
         * request_time, start_time and end_time are Integer, so a JSON number outside the 32-bit
         * range makes Gson fail the whole parse rather than produce a value.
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
        /**
         * Location and Fare are nested objects. When either key is absent its getter returns null,
         * so callers must check before reading origin, destination or fare amounts.
         */
        @SerializedName("Location")
        @Expose
        private RideLocation location;
        @SerializedName("Fare")
        @Expose
        private RideFare fare;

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
         * The location
         */
        public RideLocation getLocation() {
            return location;
        }

        /**
         *
         * @return
         * The fare
         */
        public RideFare getFare() {
            return fare;
        }

        /**
         * Uses the same four keys as FareSummary, so the two convert field for field.
         */
        public class RideFare implements Serializable{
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
             *
             * @return
             * The cabeFare
             */
            public Double getCabeFare() {
                return cabeFare;
            }

            /**
             *
             * @return
             * The serviceTax
             */
            public Double getServiceTax() {
                return serviceTax;
            }

            /**
             *
             * @return
             * The totalFare
             */
            public Double getTotalFare() {
                return totalFare;
            }

            /**
             * Builds a new FareSummary and copies the four amounts by reference; Double is
             * immutable, so later setter calls on the copy leave this object unchanged, and null
             * amounts stay null. Example: tripFare 10.0, cabeFare 2.0, serviceTax 1.5 and
             * totalFare 13.5 give a FareSummary with those same four values.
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
             * Returns the result of toFareSummary(), so a clone is a FareSummary, not a RideFare,
             * and casting it to RideFare would fail. It never throws CloneNotSupportedException,
             * even though the class is not Cloneable.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return toFareSummary();
            }
        }

        /**
         * Holds the route's two ends plus an image string; the ends are separate classes even
         * though each holds just one location string.
         */
        public class RideLocation implements Serializable{
            @SerializedName("Origin")
            @Expose
            private PickupPoint origin;
            @SerializedName("Destination")
            @Expose
            private DropPoint destination;
            @SerializedName("image")
            @Expose
            private String image;

            /**
             *
             * @return
             * The origin
             */
            public PickupPoint getOrigin() {
                return origin;
            }

            /**
             *
             * @return
             * The destination
             */
            public DropPoint getDestination() {
                return destination;
            }

            /**
             *
             * @return
             * The image
             */
            public String getImage() {
                return image;
            }

            /**
             * Keeps only the location text; any other keys under Origin are skipped, since Gson
             * ignores keys with no matching field.
             */
            public class PickupPoint implements Serializable{

                @SerializedName("location")
                @Expose
                private String location;


                public String getLocation() {
                    return location;
                }
            }

            public class DropPoint implements Serializable{

                @SerializedName("location")
                @Expose
                private String location;


                public String getLocation() {
                    return location;
                }
            }


        }

    }

    /**
     * Holds the name and image from the User key; id, email and phone are not declared here,
     * unlike RideResponse's RiderProfile.
     */
    public class RiderInfo implements Serializable{
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("image")
        @Expose
        private String image;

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


        /**
         *
         * @return
         * The image
         */
        public String getImage() {
            return image;
        }

    }

    public class DriverInfo implements Serializable{
        @SerializedName("image")
        @Expose
        private String image;

        /**
         *
         * @return
         * The image
         */
        public String getImage() {
            return image;
        }

    }

    public class VehicleInfo implements Serializable{
        @SerializedName("manufacturer")
        @Expose
        private String manufacturer;

        /**
         *
         * @return
         * The manufacturer
         */
        public String getManufacturer() {
            return manufacturer;
        }
    }
}
