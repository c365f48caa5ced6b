/*
 * A vehicle type with id, seat count, type name and icon from JSON, plus a selected flag set by
 * code; unlike VehicleCategory, icon here is a String.
 */
package com.gartevan.driver.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleType implements Serializable{


    @SerializedName("id")
    private Long
            id;
    @SerializedName("no_of_seat")
    private Long
            noOfSeat;
    @SerializedName("type")
    private String
            type;
    @SerializedName("icon")
    private String
            icon;
    /**
     * Starts false; with no SerializedName, it is matched by its own field name if the JSON has
     * such a key.
     */
    private boolean selected = false;


    public Long getId() {
        return id;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public Long getNoOfSeat() {
        return noOfSeat;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }
}
