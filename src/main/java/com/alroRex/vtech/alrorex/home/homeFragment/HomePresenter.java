/*
 * Decides where the home feed comes from. With a network it asks HomeModel for the online feed and
 * falls back to the rows cached in FeedsOfflineDB on any failure. Without a network it goes
 * straight to that cache. In every path the spinner is stopped before the list is shown. Tapping
 * an item stores its tracking id in DataHolder and then opens the tracking screen.
 */
package com.alroRex.vtech.alrorex.home.homeFragment;

import com.alroRex.vtech.alrorex.db.FeedsOfflineDB;
import com.alroRex.vtech.alrorex.helper.DataHolder;
import com.alroRex.vtech.alrorex.home.homeFragment.pojo.FeedPojo;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter implements HomeController.Presenter {
    HomeController.View mView;
    HomeModel model;
    List<FeedPojo> feedPojos;

    public HomePresenter(HomeController.View mView) {
        this.mView = mView;
        model = new HomeModel();
    }

    @Override
    public void requestFeedList() {
        // The permission check runs on every request, and its result does not decide whether the
        // fetch goes ahead.
        mView.getPermissions();
        if (mView.isNetworkAvailabe()) {
            model.getFeed(new HomeModel.ModelActionGetFeed() {
                @Override
                public void onSucess(List<FeedPojo> feedList) {
                    mView.toggleHomeFeedloading(false);
                    mView.loadFeed(feedList);
                }

                @Override
                public void onFaliure(String error) {
                    mView.toggleHomeFeedloading(false);
                    loadFeedOffline();


                }
            });
        } else {
            mView.toggleHomeFeedloading(false);
            loadFeedOffline();

        }

    }

    @Override
    public void unSuscribe() {
        model.unSubscribeSubscription();
    }

    @Override
    public void newsItemClick(int position, String trackingId) {
        DataHolder.setTrackingID(trackingId);
        // DataHolder already holds the id by the time openTrackingFragment runs.
        mView.openTrackingFragment();
    }

    private void loadFeedOffline() {
        feedPojos = new ArrayList<>();
        List<FeedsOfflineDB> list = FeedsOfflineDB.getAllFeed();
        // A null cache leaves the current list untouched. An empty cache still calls loadFeed,
        // which then shows an empty list.
        if (!(list == null)) {
            for (int i = 0; i < list.size(); i++) {
                FeedPojo pojo = new FeedPojo();
                System.out.println("11111111111 title db" + list.get(i).title);
                System.out.println("11111111111 trackingid db" + list.get(i).trackingId);
                System.out.println("11111111111 registered date db" + list.get(i).registeredDate);
                System.out.println("11111111111 descryption db" + list.get(i).descryption);
                pojo.setTitle(list.get(i).title);
                pojo.setRegisteredDate(list.get(i).registeredDate);
                pojo.setDescryption(list.get(i).descryption);
                pojo.setTrackingId(list.get(i).trackingId);
                feedPojos.add(pojo);

            }
            mView.loadFeed(feedPojos);
        }
    }
}
