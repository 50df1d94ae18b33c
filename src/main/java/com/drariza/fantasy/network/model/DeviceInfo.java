/*
 * Collects device and app details to be sent as JSON. It has setters only, so it is filled in code
 * and serialized by Gson, never read back here. Every field, screen sizes included, is a String.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    /**
     * Gson leaves out null fields by default, and ApiClient's Gson does not enable serializeNulls.
     * Any setter that is never called therefore sends no key at all.
     */
    @SerializedName("platform")
    @Expose
    private String platform;
    /**
     * Stored under the JSON key "token"; its content is whatever the caller sets.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("device")
    @Expose
    private String device;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("serial")
    @Expose
    private String serial;
    @SerializedName("host")
    @Expose
    private String host;
    /**
     * Screen height and width are strings, so callers convert numbers before setting them.
     */
    @SerializedName("screenHeight")
    @Expose
    private String screenHeight;
    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;
    @SerializedName("hardware")
    @Expose
    private String hardware;
    @SerializedName("fingerPrint")
    @Expose
    private String fingerPrint;
    @SerializedName("display")
    @Expose
    private String display;
    @SerializedName("product")
    @Expose
    private String product;
    @SerializedName("screenWidth")
    @Expose
    private String screenWidth;
    @SerializedName("board")
    @Expose
    private String board;

    /**
     * All fields start null.
     */
    public DeviceInfo() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setBoard(String board) {
        this.board = board;
    }
}
