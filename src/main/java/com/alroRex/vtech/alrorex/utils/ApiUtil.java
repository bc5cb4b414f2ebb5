/*
 * Looks up URLs by key in Url.URL and treats response codes 200 to 299 as success.
 */
package com.alroRex.vtech.alrorex.utils;

import com.alroRex.vtech.alrorex.helper.Url;

public class ApiUtil {

    public static String getUrl(String type){
        return Url.URL.get(type);
    }

    public static boolean isSuccessFul(Integer code){
        return code>=200 && code <= 299;
    }
}
