/*
 * A flat fare breakdown with four boxed amounts, each with a setter. Gson can build it from
 * trip_fare, cabe_fare, service_tax and total_fare, or the toFareSummary copies in RideDetails and
 * RideHistory can build it. No field is computed from the others: totalFare is stored as given,
 * not summed.
 */
package com.gartevan.driver.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FareSummary implements Serializable {

    @SerializedName("trip_fare")
    @Expose
    private Double tripFare;
    /**
     * The key is spelled cabe_fare and must stay so to match the JSON it is read from and written
     * to.
     */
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
     * @param tripFare
     * The trip_fare
     */
    public void setTripFare(Double tripFare) {
        this.tripFare = tripFare;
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
     * @param cabeFare
     * The cabe_fare
     */
    public void setCabeFare(Double cabeFare) {
        this.cabeFare = cabeFare;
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
     * @param serviceTax
     * The service_tax
     */
    public void setServiceTax(Double serviceTax) {
        this.serviceTax = serviceTax;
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
     *
     * @param totalFare
     * The total_fare
     */
    public void setTotalFare(Double totalFare) {
        this.totalFare = totalFare;
    }

}
