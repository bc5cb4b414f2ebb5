/*
 * Contract between the home screen and its presenter: the view reports network and permission
 * state and shows the feed, while the presenter fetches the feed, cancels pending work and handles
 * item taps.
 */
package com.alroRex.vtech.alrorex.home.homeFragment;

import com.alroRex.vtech.alrorex.home.homeFragment.pojo.FeedPojo;

import java.util.List;

public interface HomeController {

    interface View {
        Boolean isNetworkAvailabe();

        Boolean getPermissions();

        void toggleHomeFeedloading(Boolean value);

        void loadFeed(List<FeedPojo> feeds);

        void openTrackingFragment();

    }

    interface Presenter {
        void requestFeedList();

        void unSuscribe();

        void newsItemClick(int position, String trackingId);
    }
}
