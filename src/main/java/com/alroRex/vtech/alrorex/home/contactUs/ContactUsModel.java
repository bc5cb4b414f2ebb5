/*
 * Fetches contact information from the API, stores a successful reply in ContactUsDB, then tells
 * the caller through ModelActionContactUs whether it worked. The request runs on a new thread
 * while its callbacks run on the Android main thread. onNext records the status code and, on a
 * failed reply, its message in two fields; onCompleted reads them afterwards to choose onSucess or
 * onFalure. onError reports the exception text instead. Every subscription goes into one
 * CompositeSubscription, which unSubscribeSubscription clears.
 */
package com.alroRex.vtech.alrorex.home.contactUs;

import com.alroRex.vtech.alrorex.api.ApiServices;
import com.alroRex.vtech.alrorex.db.ContactUsDB;
import com.alroRex.vtech.alrorex.home.contactUs.pojo.ContactUsPojo;
import com.alroRex.vtech.alrorex.home.trackingFragment.pojo.Data;
import com.alroRex.vtech.alrorex.utils.MyApplication;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ContactUsModel {
    private Data data;
    private String isComplete;
    private String message;
    private Boolean status;
    /**
     * Collects each request's subscription so one clear call can stop all of them, including any
     * still in flight.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private ApiServices apiServices = MyApplication.apiBuilder("http://contact-service.example/api/");
    private ApiServices altApiServices = MyApplication.apiBuilder("http://contact-service.example/api/");

    /**
     * Each call starts a new request and adds it to the composite, so two calls in a row run two
     * requests that report to their own callbacks.
     */
    public void getContactUsData(final ModelActionContactUs modelActionContactUs) {
        // The reply comes wrapped in a retrofit Response, so a non-2xx status reaches onNext with
        // its code rather than going to onError.
        Subscription subscription = apiServices.getContactUsData("getContactInformation")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<ContactUsPojo>>() {
                    @Override
                    public void onCompleted() {
                        // Relies on onNext having stored the status code first. Only replies in
                        // the range 200 to 299 reach onSucess; the others reach onFalure.
                        if (HTTP_STATUS_CODE >= 200 && HTTP_STATUS_CODE <= 299) {
                            modelActionContactUs.onSucess("Sucess");
                        } else {
                            modelActionContactUs.onFalure(HTTP_ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached for failures with no reply, such as a network error or a body
                        // that cannot be parsed; onCompleted does not follow, so the status fields
                        // are not read.
                        modelActionContactUs.onFalure(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Response<ContactUsPojo> response) {
                        // Example: a 404 reply stores 404 here and its reason phrase in
                        // HTTP_ERROR, so onCompleted then calls onFalure with that phrase; a 200
                        // reply saves the body and leads to onSucess.
                        HTTP_STATUS_CODE = response.code();
                        if (response.isSuccessful()) {
                            saveContactUsData(response);
                        } else {
                            HTTP_ERROR = response.message();
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    public void unSubscribeSubscription() {
        // clear unsubscribes each held subscription but leaves the composite usable, so later
        // calls still work; a cancelled request calls neither onSucess nor onFalure.
        compositeSubscription.clear();
    }

    /**
     * Runs on the main thread because onNext is observed there. The record that getData returns is
     * deleted before a new one is built from the reply body and saved.
     */
    private void saveContactUsData(Response<ContactUsPojo> response) {
        if (response != null) {
            if (ContactUsDB.getData() != null) {
                ContactUsDB.deleteData();
            }
            ContactUsDB contactUsDB = new ContactUsDB();
            contactUsDB.tag = response.body().getTag();

            contactUsDB.tagNp = response.body().getTagNp();
            contactUsDB.officeName = response.body().getOfficeName();
            contactUsDB.officeNameNp = response.body().getOfficeNameNp();
            contactUsDB.officeAddressNp = response.body().getOfficeAddressNp();
            contactUsDB.officeAddress = response.body().getOfficeAddress();
            contactUsDB.officePhoneNumber = response.body().getOfficePhoneNumber();
            contactUsDB.officeEmail = response.body().getOfficeEmail();
            contactUsDB.officePhoneNumberNp = response.body().getOfficePhoneNumberNp();
            contactUsDB.officeFax = response.body().getOfficeFax();
            contactUsDB.officeFaxNp = response.body().getOfficeFaxNp();
            contactUsDB.save();
        }
    }
    /**
     * Shared between onNext and onCompleted of the latest request. It starts at 0 and HTTP_ERROR
     * starts at null, and each later reply overwrites them.
     */
    private int HTTP_STATUS_CODE;
    private String HTTP_ERROR;
    /**
     * Implemented by the presenter; onSucess receives a fixed text, and onFalure receives a
     * message from the reply or the exception.
     */
    interface ModelActionContactUs {
        void onSucess(String sucess);

        void onFalure(String falure);
    }
}
