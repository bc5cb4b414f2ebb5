/*
 * Relays view actions to GrievancesTrackingModel and turns model callbacks into view updates.
 * trackGrievances shows the progress dialog before the request, and both callbacks hide it, so
 * each lookup pairs one show with one hide. trackAutomatically fills the ID field, runs a lookup
 * without a password and clears the ID stored in DataHolder.
 */
package com.alroRex.vtech.alrorex.home.trackingFragment;

import com.alroRex.vtech.alrorex.helper.DataHolder;
import com.alroRex.vtech.alrorex.home.trackingFragment.pojo.Data;

public class GrievancesTrackingPresenter implements GrievancesTrackingController.Presenter {
    GrievancesTrackingController.View mView;
    GrievancesTrackingModel model;

    public GrievancesTrackingPresenter(GrievancesTrackingController.View mView) {
        this.mView = mView;
        // Each presenter owns its model, and with it its own subscriptions.
        this.model = new GrievancesTrackingModel();
    }

    @Override
    public void togglePasswordLayoutVisiblity(Boolean visible) {
        mView.togglePasswordLayoutVisiblity(visible);
    }

    @Override
    public void trackGrievances(String trackingId, String password) {
        System.out.println("11111111111111111 ID " + trackingId);
        mView.toggleProgressLoagingTracking(true);
        model.trackGrievances(trackingId, password, new GrievancesTrackingModel.ModelActionGrievancesTrack() {
            @Override
            public void onSucess(Data data, String message) {
                System.out.println("11111111111111111 message" + message);
                System.out.println("11111111111111111 date" + data.getRegisteredDate());
                // Order on success: toast, fill details, show the card, then hide progress, so the
                // card becomes visible only once its data is set.
                mView.showMessage(message);
                mView.setTrackingData(data);
                mView.setStatusLayoutVisiblity(true);
                mView.toggleProgressLoagingTracking(false);
            }

            @Override
            public void onFaliure(String message) {
                System.out.println("11111111111111111 message" + message);
                mView.showMessage(message);
                mView.toggleProgressLoagingTracking(false);


            }
        });

    }

    @Override
    public void unSuscribe() {
        model.unSubscribeSubscription();
    }

    @Override
    public void trackAutomatically(String trackingId) {
        mView.setEdittextAutomatically(trackingId);
        trackGrievances(trackingId, null);
        // Cleared after the lookup starts so the handed-over ID is used once; a later fragment
        // view will not track it again.
        DataHolder.setTrackingID(null);

    }
}
