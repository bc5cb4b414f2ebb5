/*
 * Declares the Retrofit endpoints the app calls. Each returns an RxJava Observable that emits a
 * Response, so callers can read the HTTP status as well as the parsed body. Every method takes its
 * full address through @Url, which replaces whatever base URL the Retrofit builder set for that
 * call. Form posts send their arguments as url-encoded fields under the quoted keys. The file
 * upload sends a single multipart part.
 */
package com.alroRex.vtech.alrorex.api;

import com.alroRex.vtech.alrorex.home.RegisterFragment.pojo.CategoriesPojo;
import com.alroRex.vtech.alrorex.home.RegisterFragment.pojo.FileUploadPojo;
import com.alroRex.vtech.alrorex.home.RegisterFragment.pojo.GrievenceUploadResposePojo;
import com.alroRex.vtech.alrorex.home.RegisterFragment.pojo.TokenPojo;
import com.alroRex.vtech.alrorex.home.contactUs.pojo.ContactUsPojo;
import com.alroRex.vtech.alrorex.home.homeFragment.pojo.FeedPojo;
import com.alroRex.vtech.alrorex.home.trackingFragment.pojo.TrackingPojo;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiServices {

    @FormUrlEncoded
    @POST
    Observable<Response<TokenPojo>> getToken(@Url String url, @Field("device_id") String deviceId);

    @GET
    Observable<Response<List<FeedPojo>>> getFeed(@Url String url);

    @GET
    Observable<Response<CategoriesPojo>> getCategories(@Url String url);

    @Multipart
    @POST
    Observable<Response<FileUploadPojo>> uploadFile(@Url String url, @Header("Authorization") String token,
                                                    @Part MultipartBody.Part body);

    /**
     * Boolean fields are sent as the text of their value, true or false. Retrofit leaves out any
     * field whose argument is null, so optional contact details can be passed as null.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<GrievenceUploadResposePojo>> uploadGrievace(@Url String url, @Header("Authorization") String token
            , @Field("device_id") String deviceId
            , @Field("category") String category
            , @Field("details") String details
            , @Field("has_files") Boolean has_files
            , @Field("has_password") Boolean has_password
            , @Field("password") String password
            , @Field("name") String name
            , @Field("address") String address
            , @Field("phone") String phone
            , @Field("email") String email
            , @Field("personalInfo_disclose") Boolean personalInfo_disclose);


    @FormUrlEncoded
    @POST
    Observable<Response<TrackingPojo>> trackGrievances(@Url String url
            , @Field("grievance_id") String grievance_id
            , @Field("grievance_password") String grievance_password);

    @GET
    Observable<Response<ContactUsPojo>> getContactUsData(@Url String url);

}
