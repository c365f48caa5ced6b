/*
 * Holds only the currency symbol read from the JSON key currency_symbol; with no setter, only
 * deserialization fills it.
 */
package com.gartevan.driver.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrencyInfo implements Serializable{

    @SerializedName("currency_symbol")
    private String currencySymbol;

    public String getCurrencySymbol() {
        return currencySymbol;
    }

}
