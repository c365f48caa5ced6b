/*
 * Describes a ride request as parsed by Gson: an id, a RouteInfo with origin and destination, a
 * FareDetails carrying only the total fare, a Long request time and an is_overdue flag kept as
 * text. Nothing here has setters, and because every field is boxed or a string, a key absent from
 * the JSON comes back as null. RideResponse.RideEntry embeds this class under its Ride key.
 */
package com.gartevan.driver.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RideRequest implements Serializable{
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("Location")
    @Expose
    private RouteInfo location;
    @SerializedName("Fare")
    @Expose
    private FareDetails fare;
    /**
     * This is a Long, unlike the Integer request_time in RideDetails and RideHistory, so the same
     * key accepts values beyond the int range here.
     */
    @SerializedName("request_time")
    @Expose
    private Long requestTime;
    /**
     * is_overdue stays a string; nothing here maps it to a boolean, so comparing its text is left
     * to the caller.
     */
    @SerializedName("is_overdue")
    @Expose
    private String overdue;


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
     * The location
     */
    public RouteInfo getLocation() {
        return location;
    }

    /**
     *
     * @return
     * The requestTime
     */
    public Long getRequestTime() {
        return requestTime;
    }

    /**
     *
     * @return
     * The fare
     */
    public FareDetails getFare() {
        return fare;
    }



    /**
     *
     * @return
     * The overdue
     */
    public String getOverdue() {
        return overdue;
    }

    public class RouteInfo implements Serializable{

        @SerializedName("Origin")
        @Expose
        private LocationPoint origin;
        @SerializedName("Destination")
        @Expose
        private DestinationPoint destination;

        /**
         *
         * @return
         * The origin
         */
        public LocationPoint getOrigin() {
            return origin;
        }

        /**
         *
         * @return
         * The destination
         */
        public DestinationPoint getDestination() {
            return destination;
        }

        /**
         * Coordinates are Strings, not numbers, so callers must parse latitude and longitude
         * themselves and handle null or non-numeric text.
         */
        public class LocationPoint implements Serializable{

            @SerializedName("location")
            @Expose
            private String location;
            @SerializedName("latitude")
            @Expose
            private String latitude;
            @SerializedName("longitude")
            @Expose
            private String longitude;

            /**
             *
             * @return
             * The location
             */
            public String getLocation() {
                return location;
            }

            /**
             *
             * @return
             * The latitude
             */
            public String getLatitude() {
                return latitude;
            }

            /**
             *
             * @return
             * The longitude
             */
            public String getLongitude() {
                return longitude;
            }
        }

        /**
         * Uses the same three keys as LocationPoint but reads them from Destination. The two
         * classes are separate types, so one cannot be passed where the other is expected.
         */
        public class DestinationPoint implements Serializable{
            @SerializedName("location")
            @Expose
            private String location;
            @SerializedName("latitude")
            @Expose
            private String latitude;
            @SerializedName("longitude")
            @Expose
            private String longitude;

            /**
             *
             * @return
             * The location
             */
            public String getLocation() {
                return location;
            }

            /**
             *
             * @return
             * The latitude
             */
            public String getLatitude() {
                return latitude;
            }

            /**
             *
             * @return
             * The longitude
             */
            public String getLongitude() {
                return longitude;
            }
        }
    }

    /**
     * Only total_fare is read from Fare and other fare keys are ignored, unlike RideDetails, where
     * all four amounts are kept.
     */
    public class FareDetails implements Serializable{

        @SerializedName("total_fare")
        @Expose
        private Double totalFare;

        /**
         *
         * @return
         * The totalFare
         */
        public Double getTotalFare() {
            return totalFare;
        }
    }
}
