/*
 * A read-only view of the driver's profile as parsed by Gson. Names and image come from snake_case
 * keys, and the nested Company object is parsed as a CurrencyInfo, so only its currency symbol is
 * kept.
 */
package com.gartevan.driver.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverProfile implements Serializable{
    /**
     * Other keys inside Company are skipped, since Gson ignores keys that have no matching field
     * in CurrencyInfo.
     */
    @SerializedName("Company")
    private CurrencyInfo company;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("image")
    private String image;


    /**
     *
     * @return
     * The company
     */
    public CurrencyInfo getCompany() {
        return company;
    }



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
     * The image
     */
    public String getImage() {
        return image;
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
