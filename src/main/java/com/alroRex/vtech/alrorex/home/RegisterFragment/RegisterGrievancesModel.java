/*
 * Wraps four Retrofit calls (token fetch, category list, multipart file upload and grievance
 * submission), each run on a new thread with its results delivered on the Android main thread, and
 * reports each outcome through a small callback interface per call. Each subscriber's onNext
 * copies what it needs from the response into shared instance fields, and onCompleted or onError
 * then reads those fields to choose a callback, so the fields carry results between the two phases
 * and across calls. Category responses replace the rows in the GrievancesCategoryDB table, and the
 * token is also stored in DataHolder. Every subscription joins one CompositeSubscription that
 * unSubscribeSubscription tears down.
 */
package com.alroRex.vtech.alrorex.home.RegisterFragment;

import android.util.Log;

import com.alroRex.vtech.alrorex.api.ApiServices;
import com.alroRex.vtech.alrorex.db.GrievancesCategoryDB;
import com.alroRex.vtech.alrorex.helper.DataHolder;
import com.alroRex.vtech.alrorex.home.RegisterFragment.pojo.CategoriesPojo;
import com.alroRex.vtech.alrorex.home.RegisterFragment.pojo.FileUploadPojo;
import com.alroRex.vtech.alrorex.home.RegisterFragment.pojo.GrievenceUploadResposePojo;
import com.alroRex.vtech.alrorex.home.RegisterFragment.pojo.TokenPojo;
import com.alroRex.vtech.alrorex.utils.ApiUtil;
import com.alroRex.vtech.alrorex.utils.MyApplication;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RegisterGrievancesModel {

    /**
     * uploadFile's onNext sets this from the response message, and both onNext methods set it to
     * the HTTP reason of a non-2xx response. It is handed out as the error text for both file and
     * grievance failures.
     */
    private String HTTP_ERROR;
    /**
     * Success message from a 2xx grievance response body, handed to onSucess in onCompleted.
     */
    private String msg;
    /**
     * Set only by the category and token onNext methods, so the two upload calls report whatever
     * code the last of those stored, or 0 if none has run.
     */
    private int HTTP_STATUS_CODE;
    /**
     * Starts false, and a non-2xx response sets it false, so a request that never got a successful
     * body takes the failure branch.
     */
    private boolean status;
    /**
     * Shared by all four calls; once it is unsubscribed, RxJava unsubscribes any subscription
     * added to it afterwards at once, so this model starts no further requests.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Built once when the model is created, so requests use the base URL DataHolder held at that
     * moment.
     */
    private ApiServices apiServices = MyApplication.apiBuilder(DataHolder.getUrl());
    private ApiServices altApiServices = MyApplication.apiBuilder(DataHolder.getUrl());
    /**
     * Set from a 2xx token response and overwritten by uploadFile with DataHolder's token;
     * getToken's onCompleted hands out its current value.
     */
    private String token;
    /**
     * Grievance id from a 2xx submission body, passed with msg on success.
     */
    private String trackingId;

    interface ModelActionToken {
        void onSucess(int HTTP_STATUS_CODE, String token);

        void onFalure(int HTTP_STATUS_CODE, String error);
    }

    interface ModelActionCategories {
        void onSucess(int HTTP_STATUS_CODE);

        void onFalure(int HTTP_STATUS_CODE, String error);
    }

    interface ModelActionFileUpload {
        void onUploaded(int status);

        void onUploadError(int HTTP_STATUS_CODE, String error);
    }

    interface ModelActionGrievancesUpload {
        void onSucess(int HTTP_STATUS_CODE, String msg, String trackingId);

        void onFalure(int HTTP_STATUS_CODE, String error);
    }

    /**
     * Sends the action name "submitGrievance" with DataHolder's current token; fileUploaded tells
     * the server whether attachments were sent, and the body's own status decides success in
     * onCompleted.
     */
    void uploadGrievances(String categoriesId, String details, String name, String address, String phone, String email, Boolean discloseInfo, Boolean hasPassword, String password, String deviceId, Boolean fileUploaded, final ModelActionGrievancesUpload sucessFaliure) {
        Subscription subscription = apiServices.uploadGrievace("submitGrievance", DataHolder.getToken(), deviceId, categoriesId, details, fileUploaded, hasPassword, password, name, address, phone, email, discloseInfo).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<GrievenceUploadResposePojo>>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext on normal completion; when the body reports status
                        // false, HTTP_ERROR was not set by this call and may hold text left by an
                        // earlier file upload.
                        if (status)
                            sucessFaliure.onSucess(HTTP_STATUS_CODE, msg, trackingId);
                        else
                            sucessFaliure.onFalure(HTTP_STATUS_CODE, HTTP_ERROR);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing failures report the stored code and text, not the
                        // Throwable's message.
                        sucessFaliure.onFalure(HTTP_STATUS_CODE, HTTP_ERROR);
                    }

                    @Override
                    public void onNext(Response<GrievenceUploadResposePojo> grievenceUploadResposePojoResponse) {
                        // A non-2xx response is a failure with the HTTP reason as its error text.
                        if (grievenceUploadResposePojoResponse.isSuccessful()) {
                            // A 2xx response is expected to carry a body here.
                            msg = grievenceUploadResposePojoResponse.body().getMsg();
                            status = grievenceUploadResposePojoResponse.body().getStatus();
                            trackingId = grievenceUploadResposePojoResponse.body().getGrievanceId();
                        } else {
                            HTTP_ERROR = grievenceUploadResposePojoResponse.message();
                            status = false;
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * ApiUtil.getUrl builds the full address from the relative name, which goes to the call as the
     * request URL.
     */
    void getCategories(final ModelActionCategories sucessFaliure) {
        String url = ApiUtil.getUrl("get-category");

        Subscription subscription = apiServices.getCategories(url).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<CategoriesPojo>>() {
                    @Override
                    public void onCompleted() {
                        // Runs for any response that arrived, so a non-2xx reply also reaches
                        // onSucess; only the code passed with it tells them apart, and no list is
                        // saved then.
                        sucessFaliure.onSucess(HTTP_STATUS_CODE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        sucessFaliure.onFalure(HTTP_STATUS_CODE, e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Response<CategoriesPojo> listResponse) {
                        // Stored before the success check so the completion callback can report a
                        // non-2xx code.
                        HTTP_STATUS_CODE = listResponse.code();
                        if (listResponse.isSuccessful()) {
                            saveCategories(listResponse.body());
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * Keys and values are parallel lists paired by index, and the loop is bounded by the key
     * count. For example keys ["1","2"] with values ["Water","Roads"] save the rows (1, Water) and
     * (2, Roads). A null body saves nothing and keeps the old rows.
     */
    private void saveCategories(CategoriesPojo response) {
        if (response != null) {
            // Old rows are deleted first so the table holds only the latest list rather than
            // appending duplicates.
            if (GrievancesCategoryDB.getCategories() != null) {
                GrievancesCategoryDB.deleteCategoriesData();
            }
            for (int i = 0; i < response.getKey().size(); i++) {
                GrievancesCategoryDB grievancesCategoryDB = new GrievancesCategoryDB();
                grievancesCategoryDB.categories = response.getValue().get(i);
                grievancesCategoryDB.categoriesId = response.getKey().get(i);
                grievancesCategoryDB.save();
            }
        }

    }

    /**
     * Requests a token for this device id with the action name "getToken"; on a 2xx reply the
     * token is kept both in the field and in DataHolder.
     */
    void getToken(String deviceId, final ModelActionToken sucessFaliure) {
        System.out.println("111111111111111111111111 device id " + deviceId);
        Subscription subscription = apiServices.getToken("getToken", deviceId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<TokenPojo>>() {
                    @Override
                    public void onCompleted() {
                        // After a non-2xx reply the token field is unchanged, so this can be null
                        // or an older token.
                        sucessFaliure.onSucess(HTTP_STATUS_CODE, token);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures give the fixed text "error" with the last stored code.
                        sucessFaliure.onFalure(HTTP_STATUS_CODE, "error");
                    }

                    @Override
                    public void onNext(Response<TokenPojo> response) {
                        HTTP_STATUS_CODE = response.code();
                        if (response.isSuccessful()) {
                            token = response.body().getData().getApiToken();
                            DataHolder.setToken(response.body().getData().getApiToken());
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * Sends the file as a multipart part named "file" under its own file name with the given media
     * type, using DataHolder's token at call time.
     */
    void uploadFile(File file, MediaType type, final ModelActionFileUpload sucessFaliure) {
        String url = ApiUtil.getUrl("upload-file");
        System.out.println("1111111111111111 file upload type " + type);
        System.out.println("1111111111111111 file upload data url: " + url);
        token = DataHolder.getToken();
        RequestBody requestFile = RequestBody.create(type, file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Subscription subscription = apiServices.uploadFile(url, token, body).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<FileUploadPojo>>() {
                    @Override
                    public void onCompleted() {

                        // status comes from the response body; success always reports 200 rather
                        // than the actual response code.
                        if (status) {
                            Log.i("Upload Status", "Sucess");
                            sucessFaliure.onUploaded(200);
                        } else {
                            sucessFaliure.onUploadError(HTTP_STATUS_CODE, HTTP_ERROR);
                            Log.i("Upload Status", HTTP_ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors report 500 with the exception message instead of a
                        // server code.
                        sucessFaliure.onUploadError(500, e.getMessage());
                        System.out.println("111111111111111111error");
                    }

                    @Override
                    public void onNext(Response<FileUploadPojo> response) {
                        if (response.isSuccessful()) {
                            // The server message is kept as error text so it is shown if the body
                            // reports status false.
                            HTTP_ERROR = response.body().getMsg();
                            status = response.body().getStatus();
                        } else {
                            HTTP_ERROR = response.message();
                            status = false;
                        }
                        System.out.println("111111111111111111 hello file upload next");
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * Cancels every request this model started, so none of their callbacks run afterwards; the
     * guards skip an empty or already unsubscribed composite.
     */
    public void unSubscribeSubscription() {
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions() && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }

    }
}
