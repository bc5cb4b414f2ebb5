/*
 * Keeps the tracking id, token, URL and image path in static fields, so the whole process shares
 * one value of each. Each stays null until its setter runs and is lost when the process ends,
 * since nothing here writes it to storage. A later set simply overwrites the earlier value.
 */
package com.alroRex.vtech.alrorex.helper;

public class DataHolder {

    private static String trackingID;
    private static String token;
    private static String url;
    private static String imagePath;

    public static String getImagePath() {
        return imagePath;
    }

    public static void setImagePath(String imagePath) {
        DataHolder.imagePath = imagePath;
    }

    public static String getTrackingID() {
        return trackingID;
    }

    public static void setTrackingID(String trackingID) {
        DataHolder.trackingID = trackingID;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        DataHolder.token = token;
    }

    public static String getUrl() {
        return url;
    }

    public static void setUrl(String url) {
        DataHolder.url = url;
    }
}
