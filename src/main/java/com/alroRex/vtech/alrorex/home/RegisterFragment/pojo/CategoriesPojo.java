package com.alroRex.vtech.alrorex.home.RegisterFragment.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Category ids and names as parallel lists: key i is the id of value i.
 */
public class CategoriesPojo {
    @SerializedName("key")
    @Expose
    private List<String> key;
    @SerializedName("value")
    @Expose
    private List<String> value;

    public List<String> getKey() {
        return key;
    }

    public List<String> getValue() {
        return value;
    }
}
