/*
 * A vehicle category from JSON with a Long id, a Long icon and its list of VehicleModel entries,
 * plus a selected flag set by code.
 */
package com.gartevan.driver.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleCategory  implements Serializable {
    @SerializedName("id")
    private Long
            id;
    @SerializedName("icon")
    private Long
            icon;
    @SerializedName("Models")
    private ArrayList<VehicleModel> models;



    /**
     * Starts false because Gson uses the no-argument constructor here, so the initializer runs;
     * with no SerializedName, a JSON key named selected would still be matched.
     */
    private boolean selected = false;

    public Long getId() {
        return id;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public Long getIcon() {
        return icon;
    }

    public ArrayList<VehicleModel> getModels() {
        return models;
    }

    public boolean isSelected() {
        return selected;
    }
}
