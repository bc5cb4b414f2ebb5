/*
 * Sends the tracking request and reduces its outcome to exactly one callback. trackGrievances
 * posts the ID and password through the Retrofit service, working on a new thread and delivering
 * on the Android main thread. onNext stores the HTTP code, data, message and status in this
 * instance's fields. onCompleted, which RxJava calls after onNext, reads those fields to choose
 * onSucess or onFaliure, while errors go straight to onFaliure. Every subscription joins one
 * CompositeSubscription so unSubscribeSubscription can cancel them all.
 */
package com.alroRex.vtech.alrorex.home.trackingFragment;

import com.alroRex.vtech.alrorex.api.ApiServices;
import com.alroRex.vtech.alrorex.home.trackingFragment.pojo.Data;
import com.alroRex.vtech.alrorex.home.trackingFragment.pojo.TrackingPojo;
import com.alroRex.vtech.alrorex.utils.MyApplication;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GrievancesTrackingModel {
    private ApiServices apiServices;
    private ApiServices altApiServices;
    private CompositeSubscription compositeSubscription;
    private String HTTP_ERROR;
    private int HTTP_STATUS_CODE;
    private String message;
    /**
     * A Boolean that is null until a response body is read; onCompleted treats null like false.
     */
    private Boolean status;
    private Data data;
    private String isComplete;

    public GrievancesTrackingModel() {
        this.compositeSubscription = new CompositeSubscription();
        this.apiServices = MyApplication.apiBuilder("https://alrorex.example/api/");
        this.altApiServices = MyApplication.apiBuilder("https://alrorex.example/api/");
    }

    /**
     * password is null when the user did not tick password protection.
     */
    void trackGrievances(String trackingId, String password, final ModelActionGrievancesTrack modelActionGrievancesTrack) {
        System.out.println("11111111111111111 ID " + trackingId);
        Subscription subscription = apiServices.trackGrievances("trackGrievance/submit", trackingId, password)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<TrackingPojo>>() {
                    @Override
                    public void onCompleted() {

                        // status is false when the response was not successful
                        if (status != null && status) {
                            modelActionGrievancesTrack.onSucess(data, message);
                        } else {
                            modelActionGrievancesTrack.onFaliure(message);
                        }

                    }

                    // On a network or parse error, the error's own message is passed on.
                    @Override
                    public void onError(Throwable e) {

                        modelActionGrievancesTrack.onFaliure(e.getLocalizedMessage());
                    }

                    // With a Retrofit Response wrapper, HTTP error codes arrive here rather than
                    // in onError. Only bodies of 2xx responses are read; any other code is a
                    // failure with the HTTP reason as its message.
                    @Override
                    public void onNext(Response<TrackingPojo> response) {
                        HTTP_STATUS_CODE = response.code();
                        // A 2xx reply can still fail. For example, a 200 whose body has status
                        // false keeps the body's msg, and onCompleted passes it to onFaliure.
                        if (response.isSuccessful()) {
                            data = response.body().getData();
                            message = response.body().getMsg();
                            status = response.body().getStatus();
                        } else {
                            message = response.message();
                            status = false;
                        }
                    }
                });
        // Tracked so a later clear() unsubscribes it, which also stops its callbacks from reaching
        // the presenter.
        compositeSubscription.add(subscription);
    }

    public void unSubscribeSubscription() {
        // clear() unsubscribes everything but leaves the set usable, so new lookups added
        // afterwards still run.
        compositeSubscription.clear();
    }

    public interface ModelActionGrievancesTrack {
        void onSucess(Data data, String message);

        void onFaliure(String message);
    }
}
