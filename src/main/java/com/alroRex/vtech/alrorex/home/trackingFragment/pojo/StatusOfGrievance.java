/*
 * One status step of a grievance, mapped by Gson from the keys office, comment and created_at.
 * StatusAdapter shows all three strings in a single row, and the getters and setters only store
 * and return them.
 */
package com.alroRex.vtech.alrorex.home.trackingFragment.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusOfGrievance {

    @SerializedName("office")
    @Expose
    private String office;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
