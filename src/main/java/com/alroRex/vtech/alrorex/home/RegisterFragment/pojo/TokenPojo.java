/*
 * A Gson-mapped token reply whose JSON nests the token as data.api_token. Read it with
 * getData().getApiToken(); getData() is null when there is no data object.
 */
package com.alroRex.vtech.alrorex.home.RegisterFragment.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenPojo {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("api_token")
        @Expose
        private String apiToken;

        public String getApiToken() {
            return apiToken;
        }
    }
}
