/*
 * Shows a modal dialog for a failed file upload that names the file and can preview it. A callback
 * reports whether the user chose to retry or cancel.
 */
package com.alroRex.vtech.alrorex.home.RegisterFragment;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroRex.vtech.alrorex.R;

public class DialogFileUploadError {

    public void showDialog(Activity activity, String fileName, Uri uriPath, DialogUploadErrorClick dialogUploadErrorClick){
        final Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so one of the two buttons must be pressed to close it.
        dialog.setCancelable(false);
        // Takes 70% of the screen width and 50% of its height in pixels, and the int cast cuts off
        // fractional results.
        int width = (int)(activity.getResources().getDisplayMetrics().widthPixels*0.7);
        int height = (int)(activity.getResources().getDisplayMetrics().heightPixels*0.5);
        dialog.getWindow().setLayout(width, height);
        dialog.setContentView(R.layout.custom_dialog_failed_error);
        TextView fileNameTV=dialog.findViewById(R.id.fileNameTV);
        TextView TvCancel=dialog.findViewById(R.id.TvCancel);
        ImageView img=dialog.findViewById(R.id.imageIV);
        // With a null URI the image view keeps whatever the layout gives it.
        if (uriPath != null)
            img.setImageURI(uriPath);
        fileNameTV.setText(fileName);
        TvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button dismisses the dialog before calling its callback, so the dialog is
                // closed before onCancel or onTryAgain runs.
                dialog.dismiss();
                dialogUploadErrorClick.onCancel();
            }
        });
        Button tryAgainBtn = dialog.findViewById(R.id.tryAgainBtn);
        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialogUploadErrorClick.onTryAgain();
            }
        });
        dialog.show();
    }
    interface DialogUploadErrorClick {
        public void onTryAgain();
        public void onCancel();
    }
}
