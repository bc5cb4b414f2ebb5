/*
 * Robolectric tests of the Home feed against the portal stub. Grievances filed through the stub's
 * API appear as cards, are saved in FeedsOfflineDB and come back after a pull-to-refresh. When the
 * network is off, the server answers 500 or the server is down, the saved feed is shown instead.
 * Tapping a card opens the tracking screen for that grievance.
 */
package com.alroRex.vtech.alrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alroRex.vtech.alrorex.db.FeedsOfflineDB;
import com.alroRex.vtech.alrorex.home.trackingFragment.GrievancesTrackingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends AppHarness {

    private RecyclerView feed() {
        return activity.findViewById(R.id.homeNewsContainer);
    }

    @Test
    public void feedListsThePortalsGrievancesSavesThemAndRefreshes() throws Exception {
        // The grievance is filed before start, so the feed's first load already contains it.
        String id = file("1", "No water for a week", null);
        start();
        assertEquals(1, feed().getAdapter().getItemCount());
        String today = portal.grievance(id).registeredDate;
        // A row joins its card's texts in view order: category name, ID, registered date and
        // details. Category "1" shows as Water Supply.
        assertEquals("Water Supply | " + id + " | " + today + " | No water for a week", row(feed(), 0));
        List<FeedsOfflineDB> saved = FeedsOfflineDB.getAllFeed();
        assertEquals(1, saved.size());
        assertEquals(id, saved.get(0).trackingId);

        String second = file("2", "Pothole on the main road", null);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeToRefreshHome);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener is
        // read. Calling onRefresh does what a swipe would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        settle();
        assertEquals(2, feed().getAdapter().getItemCount());
        // The newer grievance must come first; category "2" shows as Roads and Transport.
        assertTrue(row(feed(), 0).startsWith("Roads and Transport | " + second));
        // The spinner must be turned off once the reload finishes.
        assertFalse(refresh.isRefreshing());
        // Two saved rows, not three, so a refresh does not save the first grievance twice.
        assertEquals(2, FeedsOfflineDB.getAllFeed().size());
    }

    @Test
    public void offlineOrWithTheServerFailingOrDownTheSavedFeedIsShown() throws Exception {
        String id = file("3", "Street lights out", null);
        start();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // This is a new activity with no network, so the one card must come from FeedsOfflineDB.
        start();
        assertEquals(1, feed().getAdapter().getItemCount());
        assertTrue(row(feed(), 0).startsWith("Electricity | " + id));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Each start below fails in a different way, first with a 500 reply and then with the
        // server stopped. Both times the saved card must still show.
        portal.failWith(500);
        start();
        assertEquals(1, feed().getAdapter().getItemCount());
        assertTrue(row(feed(), 0).startsWith("Electricity | " + id));

        portal.stop();
        start();
        assertEquals(1, feed().getAdapter().getItemCount());
        assertTrue(row(feed(), 0).startsWith("Electricity | " + id));
    }

    @Test
    public void tappingACardTracksThatGrievance() throws Exception {
        String id = file("4", "Clinic closed on weekdays", null);
        start();
        feed().getChildAt(0).performClick();
        settle();
        assertTrue(shown() instanceof GrievancesTrackingFragment);
        // The tracking screen gets the ID already filled in and has looked it up, as the result ID
        // and description show.
        assertEquals(id, text(R.id.etTrackingID));
        assertEquals(id, text(R.id.tvGrievanceID));
        assertEquals("Clinic closed on weekdays", text(R.id.tvDescription));
    }
}
