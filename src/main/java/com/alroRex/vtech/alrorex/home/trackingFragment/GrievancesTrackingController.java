/*
 * Defines the contract between the tracking screen and its presenter. The view forwards user
 * actions through Presenter, and the presenter answers only through View methods. So the screen
 * holds no lookup logic and the presenter touches no widgets.
 */
package com.alroRex.vtech.alrorex.home.trackingFragment;

import com.alroRex.vtech.alrorex.home.trackingFragment.pojo.Data;
import com.alroRex.vtech.alrorex.home.trackingFragment.pojo.StatusOfGrievance;

import java.util.List;

public interface GrievancesTrackingController {

    interface Presenter {
        void togglePasswordLayoutVisiblity(Boolean visible);

        void trackGrievances(String trackingId, String password);

        void trackAutomatically(String trackingId);

        /**
         * Cancels any lookup still in flight; the fragment calls it before its widgets are
         * released.
         */
        void unSuscribe();
    }

    interface View {

        void togglePasswordLayoutVisiblity(Boolean visible);

        void showMessage(String message);

        void setStatusLayoutVisiblity(Boolean visible);

        void setStatusRecyclerView(List<StatusOfGrievance> statusList);

        void setTrackingData(Data data);

        void setEdittextAutomatically(String trackingId);

        void toggleProgressLoagingTracking(Boolean show);
    }
}
