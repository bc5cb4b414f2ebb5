/*
 * A Gson-mapped reply to a file upload, holding a status flag and a message. Either field is null
 * when the JSON lacks it.
 */
package com.alroRex.vtech.alrorex.home.RegisterFragment.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileUploadPojo {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
