/*
 * A Gson-mapped reply to a tracking lookup, holding a Data payload, a message and a status flag.
 * Each getter returns null when its JSON field was absent.
 */
package com.alroRex.vtech.alrorex.home.trackingFragment.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingPojo {
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getStatus() {
        return status;
    }
}
