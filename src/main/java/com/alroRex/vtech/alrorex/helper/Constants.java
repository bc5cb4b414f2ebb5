/*
 * App-wide constants: the server root address and a permission request code.
 */
package com.alroRex.vtech.alrorex.helper;

public class Constants {
    public static final String rootUrl="https://grievance-portal.example/api/";
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
}
