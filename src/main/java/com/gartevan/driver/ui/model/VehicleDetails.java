/*
 * A read-only vehicle summary filled by Gson: manufacturer, number_plate and image are all
 * strings, and each is null when its key is missing. With no setters, values come only from
 * deserialization.
 */
package com.gartevan.driver.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleDetails implements Serializable{
    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("number_plate")
    private String numberPlate;

    @SerializedName("image")
    private String image;

    /**
     *
     * @return
     * The manufacturer
     */
    public String getManufacturer() {
        return manufacturer;
    }


    /**
     *
     * @return
     * The numberPlate
     */
    public String getNumberPlate() {
        return numberPlate;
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
