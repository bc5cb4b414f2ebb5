/*
 * Holds one feed entry that Gson reads from JSON. Each field's @SerializedName gives its JSON key,
 * so "track_id" fills trackingId and "description" fills descryption. @Expose keeps a field when
 * Gson is built to skip unexposed ones.
 */
package com.alroRex.vtech.alrorex.home.homeFragment.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedPojo {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("track_id")
    @Expose
    private String trackingId;
    /**
     * Kept as the raw string from the JSON, with no date parsing or format check here.
     */
    @SerializedName("registered_date")
    @Expose
    private String registeredDate;
    @SerializedName("description")
    @Expose
    private String descryption;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getRegisteredDate() {
        return registeredDate;
    }

    public void setRegisteredDate(String registeredDate) {
        this.registeredDate = registeredDate;
    }

    public String getDescryption() {
        return descryption;
    }

    public void setDescryption(String descryption) {
        this.descryption = descryption;
    }
}
