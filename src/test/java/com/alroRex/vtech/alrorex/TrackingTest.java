/*
 * Robolectric tests of the grievance tracking screen against PortalStub, reached through the
 * portal field. Each test files a grievance with file(...), opens tracking from the home screen,
 * enters a tracking ID and optionally a password, taps search, and then checks the details card,
 * the status list and the latest toast. The toast texts asserted are the msg values the portal
 * sends back, and portal.failWith makes it answer with an HTTP error status instead.
 */
package com.alroRex.vtech.alrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alroRex.vtech.alrorex.home.trackingFragment.GrievancesTrackingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends AppHarness {

    /**
     * Opens tracking the way a user would, by the track button on the home screen, and fails at
     * once if another fragment ends up shown.
     */
    private void openTracking() {
        start();
        activity.findViewById(R.id.trackFab).performClick();
        settle();
        assertTrue(shown() instanceof GrievancesTrackingFragment);
    }

    /**
     * A null password means an unprotected search with the box unchecked; an empty string checks
     * the box but leaves the field empty, the case tested at the end. Callers assert right after
     * this returns, so what the click sets off must be finished once settle() returns.
     */
    private void search(String id, String password) {
        ((EditText) activity.findViewById(R.id.etTrackingID)).setText(id);
        ((CheckBox) activity.findViewById(R.id.cBPasswordProtection)).setChecked(password != null);
        if (password != null) {
            ((EditText) activity.findViewById(R.id.etPassTrack)).setText(password);
        }
        activity.findViewById(R.id.ivSearchIcon).performClick();
        settle();
    }

    @Test
    public void anIdShowsTheDetailsAndTheStatusList() throws Exception {
        // The null third argument files the grievance without a password; the returned tracking ID
        // is what gets typed into the search field.
        String id = file("5", "No teacher in grade 3", null);
        openTracking();
        // The details card stays hidden until a search succeeds.
        assertEquals(View.GONE, activity.findViewById(R.id.trackDetailsCV).getVisibility());
        search(id, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trackDetailsCV).getVisibility());
        assertEquals(id, text(R.id.tvGrievanceID));
        // The date must appear as the portal stored it, so it is read back from the stub rather
        // than written into the test.
        assertEquals(portal.grievance(id).registeredDate, text(R.id.tvGrievanceCreatedDate));
        // Name and address are shown as one string joined by a comma and a space, as the stub's
        // tracking reply builds it.
        assertEquals("Ram Thapa, Ward 4", text(R.id.tvNameAddress));
        assertEquals("No teacher in grade 3", text(R.id.tvDescription));
        RecyclerView statuses = activity.findViewById(R.id.rvStatus);
        // A fresh grievance has only its registration status; the row starts with office and
        // comment, and its trailing timestamp is left unchecked because it is the time of filing.
        assertEquals(1, statuses.getAdapter().getItemCount());
        assertTrue(row(statuses, 0).startsWith("Public Grievance Cell | Grievance registered | "));
        assertEquals("Grievance found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProtectedGrievanceNeedsItsPasswordAndRefusalsAndErrorsAreShown() throws Exception {
        String id = file("6", "Noise at night", "s3cret");
        openTracking();
        search(id, null);
        assertEquals("This grievance is password protected: enter its password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.trackDetailsCV).getVisibility());

        search(id, "guess");
        assertEquals("Wrong password for " + id, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.trackDetailsCV).getVisibility());

        // The ID has the portal's format, but only one grievance exists here, so it is never
        // issued.
        search("GRV-99999", null);
        assertEquals("No grievance with tracking ID GRV-99999", ShadowToast.getTextOfLatestToast());

        search(id, "s3cret");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trackDetailsCV).getVisibility());
        assertEquals("Noise at night", text(R.id.tvDescription));

        // failWith stays on for the rest of the test; the toast is expected to show the standard
        // reason phrase of status 500, not the msg in the error body.
        portal.failWith(500);
        search(id, "s3cret");
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsGetErrorsAndNothingIsSent() {
        openTracking();
        search("", null);
        assertEquals("Enter Tracking ID", ((EditText) activity.findViewById(R.id.etTrackingID)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        search("GRV-00001", "");
        // Checking the box makes the password field visible, and its empty text earns its own
        // error.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.etPassTrack).getVisibility());
        assertEquals("Enter Password", ((EditText) activity.findViewById(R.id.etPassTrack)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        // The toast check covers the whole test, so the empty-ID search showed no toast either.
        assertNull(ShadowToast.getLatestToast());
    }
}
