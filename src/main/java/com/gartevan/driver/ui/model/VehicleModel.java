/*
 * One entry in a category's Models list: a Long id and a title, both set only by Gson.
 */
package com.gartevan.driver.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleModel implements Serializable{
    @SerializedName("id")
    private Long
            id;
    @SerializedName("title")
    private String
            title;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
