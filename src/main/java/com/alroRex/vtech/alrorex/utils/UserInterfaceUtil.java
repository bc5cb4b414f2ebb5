/*
 * Shows Material Dialogs dialogs. The first is an indeterminate progress dialog, returned so the
 * caller can dismiss it. The second explains a permission and asks for it only when OK is pressed.
 */
package com.alroRex.vtech.alrorex.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alroRex.vtech.alrorex.helper.Constants;

public class UserInterfaceUtil {

    public static MaterialDialog runProgressDialog(Activity activity, String title, String content) {
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .progress(true, 0)
                .show();
    }

    /**
     * The dialog is built on activity, but the request is made for requester, and the two may
     * differ.
     */
    public static void showPermissionInfo(Activity activity, String title, String info, final Activity requester, final String permission) {
        new MaterialDialog.Builder(activity)
                .title(title)
                .content(info)
                .positiveText("OK")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The answer arrives in requester's onRequestPermissionsResult with
                        // Constants.REQUEST_CODE_ASK_PERMISSIONS. Dismissing the dialog without OK
                        // requests nothing.
                        ActivityCompat.requestPermissions(requester, new String[]{permission}, Constants.REQUEST_CODE_ASK_PERMISSIONS);
                    }
                })
                .show();
    }
}
