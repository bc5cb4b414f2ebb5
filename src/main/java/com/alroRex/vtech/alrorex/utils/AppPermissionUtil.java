/*
 * Checks and requests one runtime permission. checkAndroidPermission only reports whether the
 * permission is granted. askPermission runs the callback at once when the permission is already
 * held or the device is below Android M. Otherwise it either shows an explanation through
 * UserInterfaceUtil or requests the permission with Constants.REQUEST_CODE_ASK_PERMISSIONS,
 * leaving the result to the activity's own callback.
 */
package com.alroRex.vtech.alrorex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.alroRex.vtech.alrorex.helper.Constants;

public class AppPermissionUtil {

    public interface MyPermission{
        void onPermission();
    }

    public static boolean checkAndroidPermission(Context context, String permissionName){
        int permission = context.checkCallingOrSelfPermission(permissionName);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    public static void askPermission(Activity activity, final String permissionName, String info, MyPermission myPermission){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(activity, permissionName) != PackageManager.PERMISSION_GRANTED){
                // Neither branch here runs myPermission; the outcome of the request is delivered
                // to the activity instead.
                if(!activity.shouldShowRequestPermissionRationale(permissionName)){
                    UserInterfaceUtil.showPermissionInfo(activity, "Grant permission", info, activity, permissionName);
                }else{
                    activity.requestPermissions(new String[]{permissionName}, Constants.REQUEST_CODE_ASK_PERMISSIONS);
                }
            }else{
                myPermission.onPermission();
            }
        }else {
            myPermission.onPermission();
        }
    }
}
