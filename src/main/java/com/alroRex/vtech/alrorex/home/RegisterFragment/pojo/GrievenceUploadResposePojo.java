/*
 * A Gson-mapped reply to a grievance submission, holding a status flag, a message and the
 * grievance_id given by the server. Any field missing from the JSON stays null.
 */
package com.alroRex.vtech.alrorex.home.RegisterFragment.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GrievenceUploadResposePojo {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("grievance_id")
    @Expose
    private String grievanceId;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getGrievanceId() {
        return grievanceId;
    }
}
