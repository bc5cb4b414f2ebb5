/*
 * Drives the grievance registration screen: it relays camera, file picker and spinner events from
 * the View, keeps chosen files per attachment slot, and calls RegisterGrievancesModel for token,
 * categories, file uploads and the grievance itself, turning each result into View updates. Files
 * and their content Uris sit in two maps keyed by slot position, which uploadFile reads together.
 * A token request starts in the constructor. Category names and ids are held in two parallel lists
 * rebuilt from the GrievancesCategoryDB table, and uploadData picks an id by spinner position.
 * hasFiles becomes true after the first successful file upload and is sent with the grievance.
 */
package com.alroRex.vtech.alrorex.home.RegisterFragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.alroRex.vtech.alrorex.db.GrievancesCategoryDB;
import com.alroRex.vtech.alrorex.helper.DataHolder;
import com.alroRex.vtech.alrorex.utils.ImageFileFilter;
import com.alroRex.vtech.alrorex.utils.NetworkUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;

public class RegisterGrievancesPresenter implements RegisterGrievancesController.Presenter {


    RegisterGrievancesController.View mView;
    HashMap<Integer, String> filenames;
    /**
     * Content Uri per slot, used to look up the MIME type and to show an image preview on failure.
     */
    HashMap<Integer, Uri> uris;
    /**
     * File per slot position, paired with uris by the same key.
     */
    HashMap<Integer, File> files;
    /**
     * Category names in spinner order; categoriesID holds the id at the same index.
     */
    List<String> categories;
    List<String> categoriesID;
    String token;
    RegisterGrievancesModel registerGrievancesModel;
    /**
     * Stays true once any upload succeeds; removing a file does not reset it.
     */
    Boolean hasFiles = false;


    /**
     * requestToken runs last because it needs the model, and it calls the View's checkPermission
     * and getImei, so the View must answer those during construction.
     */
    public RegisterGrievancesPresenter(RegisterGrievancesController.View view) {
        mView = view;
        filenames = new HashMap<>(5);
        files = new HashMap<>(5);
        uris = new HashMap<>(5);
        categories = new ArrayList<>();
        categoriesID = new ArrayList<>();
        registerGrievancesModel = new RegisterGrievancesModel();
        requestToken();
    }

    @Override
    public void openCamera(int position) {
        // getOutputMediaFile returns null when the folder can't be created, and that null goes to
        // takePhoto as is.
        File file = getOutputMediaFile();
        mView.takePhoto(file);
    }

    @Override
    public void setName(int position) {
        // Needs a files entry at position, since getName is called on the lookup result.
        mView.setFileNameAtIndex(files.get(position).getName(), position);
    }

    /**
     * Names files IMG_ plus a yyyyMMdd_HHmmss timestamp, so two captures within the same second
     * get the same path.
     */
    private static java.io.File getOutputMediaFile() {
        java.io.File mediaStorageDir = new java.io.File(Environment.getExternalStorageDirectory()
                + "/Pictures/Hello CM/");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return new java.io.File(mediaStorageDir.getPath() + java.io.File.separator
                + "IMG_" + timeStamp + ".jpg");
    }




    @Override
    public void openFilePicker(int position) {
        mView.chooseFile(position);
    }

    @Override
    public void addFiles(Uri uri, String path, int position) {
        // put replaces any earlier entry at the same position, so picking again for a slot swaps
        // its file.
        files.put(position, new File(path));
        uris.put(position, uri);
    }

    @Override
    public void removeFile(int position) {
        // Clears both maps so a later uploadFile for this slot finds nothing to send.
        if (files.containsKey(position))
            files.remove(position);

        if (uris.containsKey(position))
            uris.remove(position);
    }

    /**
     * Both maps need an entry at position, because the file and Uri are read before the check.
     */
    @Override
    public void uploadFile(final int position, Context context) {

        // requestToken only starts an asynchronous fetch, so the read right after it may still
        // return null; the model reads DataHolder again itself when it uploads.
        if (DataHolder.getToken() != null)
            token = DataHolder.getToken();
        else {
            requestToken();
            token = DataHolder.getToken();
        }

        System.out.println("1111111111111111 file uri details " + files.get(position).getPath() + "             type is " + MediaType.parse(context.getContentResolver().getType(uris.get(position))));
        System.out.println("11111111111111111111111111" + files.get(position).getAbsolutePath());
        mView.toggleUploadingProgress(true, position);
        if (files.containsKey(position) && uris.containsKey(position)) {


            // The media type comes from the ContentResolver's MIME type for the slot's Uri.
            registerGrievancesModel.uploadFile(files.get(position), MediaType.parse(context.getContentResolver().getType(uris.get(position))), new RegisterGrievancesModel.ModelActionFileUpload() {
                @Override
                public void onUploaded(int status) {
                    mView.toggleUploadingProgress(false, position);
                    mView.showUploadedTick(true, position);
                    mView.showToast("file uploaded");
                    System.out.println("1111111111111111 file uploaded");
                    // Marks that at least one attachment reached the server, which uploadData
                    // sends along.
                    hasFiles = true;
                }

                @Override
                public void onUploadError(int HTTP_STATUS_CODE, String error) {

                    mView.toggleUploadingProgress(false, position);
                    mView.showUploadedTick(false, position);
                    mView.showToast(error);

                    Uri uri = null;

                    // Only files the image filter accepts get their Uri passed for a preview;
                    // others pass null.
                    ImageFileFilter imageFileFilter = new ImageFileFilter();
                    if (imageFileFilter.accept(files.get(position)))
                        uri = uris.get(position);


                    mView.showFileUploadError(files.get(position).getName(), uri, position);
                    System.out.println("1111111111111111 file upload error");

                }
            });

        }
    }


    @Override
    public void loadCategories(Context context) {
        // Online, the list is fetched and stored before the spinner is filled from the database,
        // and after a failed fetch the cached rows are shown, as offline.
        if (NetworkUtil.isNetworkAvailable(context)) {
            registerGrievancesModel.getCategories(new RegisterGrievancesModel.ModelActionCategories() {
                @Override
                public void onSucess(int HTTP_STATUS_CODE) {
                    loadCategoresFromDatabase();
                }

                @Override
                public void onFalure(int HTTP_STATUS_CODE, String error) {
                    if (GrievancesCategoryDB.getCategories() != null)
                        loadCategoresFromDatabase();
                }
            });
        } else {
            if (GrievancesCategoryDB.getCategories() != null)
                loadCategoresFromDatabase();
        }
    }

    @Override
    public void spinnerItemClick(int position) {
        if (categoriesID.size() >= position)
            System.out.println("11111111111111  s click" + categoriesID.get(position));
    }

    @Override
    public void unSuscribeSuscription() {

        // Cancels the model's pending requests so no callback touches the View after this.
        registerGrievancesModel.unSubscribeSubscription();
    }

    @Override
    public void requestToken() {
        // Runs only when no token is stored yet. checkPermission is called before getImei, whose
        // value is sent as the device id.
        if (DataHolder.getToken() == null) {

            mView.checkPermission();
            registerGrievancesModel.getToken(mView.getImei(), new RegisterGrievancesModel.ModelActionToken() {
                @Override
                public void onSucess(int HTTP_STATUS_CODE, String result) {
                    System.out.println("11111111111111111 token received");
                    // result is the model's token field, which after a non-2xx reply can be null
                    // or an older token, and that value is stored.
                    DataHolder.setToken(result);
                }

                @Override
                public void onFalure(int HTTP_STATUS_CODE, String error) {
                    System.out.println("11111111111111111 token faliure ");
                }
            });
        }

    }

    @Override
    public void uploadData(final String details, final String name, String address, String phone, String email, Boolean discloseInfo, Boolean hasPassword, String password, int position) {
        // position indexes categoriesID, so categories must be loaded before submitting; hasFiles
        // reports whether any attachment was uploaded.
        mView.showProgressDialog(true);
        registerGrievancesModel.uploadGrievances(categoriesID.get(position), details, name, address, phone, email, discloseInfo, hasPassword, password, mView.getImei(), hasFiles, new RegisterGrievancesModel.ModelActionGrievancesUpload() {
            @Override
            public void onSucess(int HTTP_STATUS_CODE, String msg, String trackingId) {
                mView.showProgressDialog(false);
                mView.showToast(msg);
                mView.viewDialog(trackingId);
            }

            @Override
            public void onFalure(int HTTP_STATUS_CODE, String error) {
                mView.showProgressDialog(false);
                mView.showToast(error);
            }
        });
    }

    /**
     * File.toString drops the trailing slash of the folder path, so filename needs a leading
     * separator to land inside the images folder. Returns false when the stream can't be opened or
     * written.
     */
    private boolean storeImage(Bitmap imageData, String filename) {
        //get path to external storage (SD card)
        String iconsStoragePath = Environment.getExternalStorageDirectory() + "/Hello CM/images/";
        File sdIconStorageDir = new File(iconsStoragePath);

        //create storage directories, if they don't exist
        sdIconStorageDir.mkdirs();

        try {
            String filePath = sdIconStorageDir.toString() + filename;
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);

            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

            // PNG is lossless, so the quality value 100 has no effect on the output.
            imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);

            bos.flush();
            bos.close();

        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Both lists are cleared and refilled in the same order, so one index always picks a name and
     * its id together before the spinner is set.
     */
    private void loadCategoresFromDatabase() {
        categoriesID.clear();
        categories.clear();
        List<GrievancesCategoryDB> categoriesDBs = GrievancesCategoryDB.getCategories();
        for (int i = 0; i < categoriesDBs.size(); i++) {
            categories.add(categoriesDBs.get(i).categories);
            categoriesID.add(categoriesDBs.get(i).categoriesId);
        }
        mView.setSpinner(categories);

    }

    @Override
    public void saveImageToStorage(Bitmap bitmap) {

    }


}
