/*
 * Contract between the grievance registration screen and the logic behind it. View lists what the
 * screen must offer, and Presenter lists the actions the screen can request. Methods that take a
 * position refer to one file slot. The view's per-slot methods and the presenter's file methods
 * must therefore agree on that index for a given file.
 */
package com.alroRex.vtech.alrorex.home.RegisterFragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.util.List;

public interface RegisterGrievancesController {
    interface View {

        void setSpinner(List<String> elements);

        void takePhoto(File file);

        void chooseFile(int position);

        void showToast(String msg);

        void toggleUploadingProgress(Boolean uploading, int position);

        void showUploadedTick(Boolean uploaded, int position);

        void setFileNameAtIndex(String name, int position);

        void viewDialog(String trackingId);

        void showFileUploadError(String fileName,Uri imageUri,int position);

        String getImei();

        void addMoreFileUploadLayout();

        /**
         * Returns a Boolean object rather than a primitive, so a null return is possible and must
         * be checked before unboxing.
         */
        Boolean checkPermission();

        void showProgressDialog(Boolean show);
    }

    interface Presenter {

        void setName(int position);

        void spinnerItemClick(int position);

        void removeFile(int position);

        void uploadFile(int position,Context context);

        void addFiles(Uri uri, String path, int position);

        void openCamera(int position);

        void openFilePicker(int position);

        /**
         * Both Boolean flags are objects, so null is also a legal argument here.
         */
        void uploadData(String details,
                        String name,
                        String address,
                        String phone,
                        String email,
                        Boolean discloseInfo,
                        Boolean hasPassword,
                        String password
                        , int categoryPosition);

        void saveImageToStorage(Bitmap bitmap);

        void loadCategories(Context context);

        void requestToken();

        void unSuscribeSuscription();
    }

}
