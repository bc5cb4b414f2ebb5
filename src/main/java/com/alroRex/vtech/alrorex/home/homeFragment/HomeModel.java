/*
 * Fetches the grievance feed over HTTP with RxJava and caches it in FeedsOfflineDB. getFeed
 * subscribes on a new thread and delivers results on the main thread. onNext records the status
 * code, then either keeps the body and rewrites the offline table or keeps the error message.
 * onCompleted then reports success or failure to the caller's ModelActionGetFeed. Every request's
 * Subscription is added to one CompositeSubscription, so unSubscribeSubscription can cancel all
 * pending requests at once.
 */
package com.alroRex.vtech.alrorex.home.homeFragment;

import com.alroRex.vtech.alrorex.api.ApiServices;
import com.alroRex.vtech.alrorex.db.FeedsOfflineDB;
import com.alroRex.vtech.alrorex.home.homeFragment.pojo.FeedPojo;
import com.alroRex.vtech.alrorex.utils.ApiUtil;
import com.alroRex.vtech.alrorex.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeModel {

    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * HTTP_ERROR, HTTP_STATUS_CODE and feedPojos are written in onNext and read in onCompleted;
     * they are held on the model instance, not per request.
     */
    private String HTTP_ERROR;
    private int HTTP_STATUS_CODE;
    private List<FeedPojo> feedPojos;
    private Boolean error;
    private String message;
    private String isComplete;
    private ApiServices apiServices =
            MyApplication.apiBuilder("http://grievances.example/api/");

    private ApiServices altApiServices =
            MyApplication.apiBuilder("http://grievances.example/api/");


    public void getFeed(final ModelActionGetFeed modelActionGetFeed) {
        feedPojos = new ArrayList<>();
        Subscription subscription = apiServices.getFeed("getGrievanceList")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<FeedPojo>>>() {
                    @Override
                    public void onCompleted() {
                        // Because the stream emits Retrofit Response objects, an HTTP error status
                        // arrives through onNext and then onCompleted, not through onError. The
                        // stored code is judged by ApiUtil.isSuccessFul.
                        if (ApiUtil.isSuccessFul(HTTP_STATUS_CODE)) {
                            modelActionGetFeed.onSucess(feedPojos);
                        } else {
                            modelActionGetFeed.onFaliure(HTTP_ERROR);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only transport or parsing failures reach this method, and onCompleted is
                        // not called after it, so the caller hears exactly one outcome.
                        modelActionGetFeed.onFaliure(e.getLocalizedMessage());

                    }

                    @Override
                    public void onNext(Response<List<FeedPojo>> listResponse) {
                        HTTP_STATUS_CODE = listResponse.code();
                        if (listResponse.isSuccessful()) {
                            feedPojos = listResponse.body();
                            saveFeedOffline(feedPojos);

                        } else {
                            HTTP_ERROR = listResponse.message();
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    public void unSubscribeSubscription() {
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()
                && !compositeSubscription.isUnsubscribed()) {
            // clear keeps the composite usable for later requests
            compositeSubscription.clear();
        }

    }

    private void saveFeedOffline(List<FeedPojo> feedPojos) {
        if (!(feedPojos == null)) {
            // Old rows are deleted before the new ones are saved, so the table holds only the
            // latest successful feed. A null body skips all of this and leaves the previous cache
            // in place.
            if (!(FeedsOfflineDB.getAllFeed() == null)) {
                FeedsOfflineDB.deleteFeedData();

            }
            // Each item becomes one FeedsOfflineDB row holding the same four fields the adapter
            // shows.
            for (int i = 0; i < feedPojos.size(); i++) {
                FeedsOfflineDB feedsOfflineDB = new FeedsOfflineDB();
                feedsOfflineDB.title = feedPojos.get(i).getTitle();
                feedsOfflineDB.descryption = feedPojos.get(i).getDescryption();
                feedsOfflineDB.registeredDate = feedPojos.get(i).getRegisteredDate();
                feedsOfflineDB.trackingId = feedPojos.get(i).getTrackingId();
                System.out.println("11111111111 title" + feedPojos.get(i).getTitle());
                System.out.println("11111111111 trackingid" + feedPojos.get(i).getTrackingId());
                System.out.println("11111111111 registered date" + feedPojos.get(i).getRegisteredDate());
                System.out.println("11111111111 descryption" + feedPojos.get(i).getDescryption());
                feedsOfflineDB.save();
            }
        }

    }

    public interface ModelActionGetFeed {

        void onSucess(List<FeedPojo> feedList);

        void onFaliure(String error);

    }

}
