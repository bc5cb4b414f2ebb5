/*
 * Shows a modal dialog with the tracking id of a submitted grievance and reports the Done press
 * through a callback.
 */
package com.alroRex.vtech.alrorex.home.RegisterFragment;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alroRex.vtech.alrorex.R;

public class CustomDialogGrievanceUpload {

    public void showDialog(Activity activity, String trackingId, GrievanceUploadCustomDialog grievanceUploadCustomDialog){
        final Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps are ignored and Done is the only way to
        // close it.
        dialog.setCancelable(false);
        // Size comes from screen pixels. On a 1080 by 1920 screen, 1080*0.7 gives 756 wide and
        // 1920*0.5 gives 960 high, with any fraction cut off by the int cast.
        int width = (int)(activity.getResources().getDisplayMetrics().widthPixels*0.7);
        int height = (int)(activity.getResources().getDisplayMetrics().heightPixels*0.5);
        dialog.getWindow().setLayout(width, height);
        dialog.setContentView(R.layout.custom_dialog_grievnance_submitted);

        TextView tvGrievanceID=dialog.findViewById(R.id.tvGrievanceID);
        tvGrievanceID.setText(trackingId);
        Button doneBtn = dialog.findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed first, so it is already closed when onDoneClicked runs.
                grievanceUploadCustomDialog.onDoneClicked();
            }
        });
        dialog.show();
    }
    interface GrievanceUploadCustomDialog {
        public void onDoneClicked();
    }
}
