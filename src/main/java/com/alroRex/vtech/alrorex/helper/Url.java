/*
 * Maps short keys to endpoint path names, and any key not put here looks up as null.
 */
package com.alroRex.vtech.alrorex.helper;

import java.util.HashMap;

public class Url {

    public final static HashMap<String,String> URL= new HashMap<String,String>(){
        {
            put("upload-file","uploadFile");
            put("public-feed","getGrievanceList");
            put("get-category","getGrievanceCategory");

        }
    };


}
