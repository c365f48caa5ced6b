/*
 * Collects a driver's vehicle and document choices one setter at a time, so every field stays null
 * until it is set. The whole object can be handed on as a single Serializable value together with
 * its VehicleType. Getters and setters only store and return references; nothing here checks that
 * a value is present or well formed.
 */
package com.gartevan.driver.ui.model;

import java.io.Serializable;

/**
 * A plain holder filled through setters; without SerializedName, Gson would use the field names
 * as keys.
 */
public class BookingDetails implements Serializable{
    /**
     * Holds the chosen vehicle type object itself, not an id. Java serialization writes it
     * together with this object, including its non-transient selected flag.
     */
    private VehicleType vehicleType;
    /**
     * Fields ending in Path hold image file paths; the others hold the picked brand and model ids,
     * the year and the two colours (each an int colour written in decimal).
     */
    private String carPhotoPath;
    private String brandId;
    private String modelId;
    private String bodyColor;
    private String interiorColor;
    /**
     * The year is kept as text, so no numeric range is enforced here.
     */
    private String year;
    private String driverLicensePath;
    private String driverPhotoPath;
    private String vehicleInsurancePath;
    private String vehiclePermitPath;
    private String vehicleRegistrationPath;


    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Each setter overwrites any earlier value and accepts null, which clears the field.
     */
    public void setCarPhotoPath(String carPhotoPath) {
        this.carPhotoPath = carPhotoPath;
    }

    public String getCarPhotoPath() {
        return carPhotoPath;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setBodyColor(String bodyColor) {
        this.bodyColor = bodyColor;
    }

    public String getYear() {
        return year;
    }

    public void setInteriorColor(String interiorColor) {
        this.interiorColor = interiorColor;
    }

    public String getDriverLicensePath() {
        return driverLicensePath;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDriverPhotoPath() {
        return driverPhotoPath;
    }

    public void setDriverLicensePath(String driverLicensePath) {
        this.driverLicensePath = driverLicensePath;
    }

    public String getVehicleInsurancePath() {
        return vehicleInsurancePath;
    }

    public void setDriverPhotoPath(String driverPhotoPath) {
        this.driverPhotoPath = driverPhotoPath;
    }

    public String getVehiclePermitPath() {
        return vehiclePermitPath;
    }

    public void setVehicleInsurancePath(String vehicleInsurancePath) {
        this.vehicleInsurancePath = vehicleInsurancePath;
    }

    public String getVehicleRegistrationPath() {
        return vehicleRegistrationPath;
    }

    public void setVehiclePermitPath(String vehiclePermitPath) {
        this.vehiclePermitPath = vehiclePermitPath;
    }

    public void setVehicleRegistrationPath(String vehicleRegistrationPath) {
        this.vehicleRegistrationPath = vehicleRegistrationPath;
    }
}
