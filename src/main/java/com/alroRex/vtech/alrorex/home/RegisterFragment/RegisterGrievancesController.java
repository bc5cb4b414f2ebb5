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

        void chooseFile(int viewId);

        void showToast(String msg);

        void toggleUploadingProgress(Boolean download, int viewId);

        void showUploadedTick(Boolean upload, int viewId);

        void setFileNameAtIndex(String name, int viewId);

        void viewDialog(String msg);

        void showFileUploadError(String msg,Uri imagePath,int viewId);

        String getImei();

        void addMoreFileUploadLayout();

        Boolean checkPermission();

        void showProgressDialog(Boolean status);
    }

    interface Presenter {

        void setName(int number);

        void spinnerItemClick(int position);

        void removeFile(int viewId);

        void uploadFile(int viewId,Context context);

        void addFiles(Uri imagePath, String type, int viewId);

        void openCamera(int viewId);

        void openFilePicker(int viewId);

        void uploadData(String cat,
                        String details,
                        String name,
                        String address,
                        String phone,
                        Boolean hasFiles,
                        Boolean hasPassword,
                        String password
                        , int totalLinearCount);

        void saveImageToStorage(Bitmap bitmap);

        void loadCategories(Context context);

        void requestToken();

        void unSuscribeSuscription();
    }

}
