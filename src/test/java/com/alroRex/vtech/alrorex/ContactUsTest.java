/*
 * Robolectric tests of the Contact Us screen against the portal stub. The office details are
 * fetched, saved in ContactUsDB and shown again when the server or the network is gone. Tapping
 * the email starts a mailto intent, and Back returns to Home. The screen must also survive having
 * no saved record, being left while its request is in flight, and a 500 reply.
 */
package com.alroRex.vtech.alrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alroRex.vtech.alrorex.db.ContactUsDB;
import com.alroRex.vtech.alrorex.home.contactUs.ContactUsFragment;
import com.alroRex.vtech.alrorex.home.homeFragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest extends AppHarness {

    /**
     * Each call starts a fresh MainActivity, so the menu is always opened from Home.
     */
    private void openContactUs() {
        start();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menuContactUs));
        // The wait lets the fragment transaction and the details request finish before the
        // assertions.
        settle();
        assertTrue(shown() instanceof ContactUsFragment);
        assertEquals("Contact US", activity.getTitle().toString());
    }

    private void assertDetailsShown() {
        assertEquals("Public Grievance Cell", text(R.id.tagTv));
        assertEquals("Office of Public Grievances", text(R.id.officeNameTV));
        assertEquals("12 Civic Centre Road, Ward 4", text(R.id.officeAddessTV));
        assertEquals("01-4200100", text(R.id.phoneNumberTV));
        assertEquals("grievances@portal.example", text(R.id.emailTV));
        assertEquals("01-4200101", text(R.id.faxNumberTV));
    }

    @Test
    public void menuOpensThePortalsDetailsSavedAndShownOfflineMailsTheOfficeAndBackReturnsHome() {
        openContactUs();
        assertDetailsShown();
        assertEquals("grievances@portal.example", ContactUsDB.getData().officeEmail);

        // With the server stopped and no active network, the details can only come from the
        // ContactUsDB record saved a few steps earlier.
        portal.stop();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openContactUs();
        assertDetailsShown();

        activity.findViewById(R.id.emailTV).performClick();
        settle();
        // The shadow records the started intent instead of launching a mail app.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("grievances@portal.example", mail.getData().getSchemeSpecificPart());

        // Back must leave the activity open and bring Home back with its title, not close the app.
        activity.onBackPressed();
        settle();
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("Home", activity.getTitle().toString());
    }

    @Test
    public void withNoRecordAfterLeavingEarlyOrOnAServerErrorTheScreenKeepsWorking() {
        // The online network info is kept so it can be restored later. Going offline before the
        // first open means no record exists yet.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openContactUs();
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.emailTV).performClick();
        settle();
        // With no saved record there is no email to mail to, so the tap must start nothing and not
        // crash. The harness turns a crash into a test failure.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        start();
        shadowOf(activity).clickMenuItem(R.id.menuContactUs);
        // Running the transaction without settling shows the screen while its request is still in
        // flight. Back then leaves before the reply, and the settle after it delivers the reply to
        // a fragment that is gone.
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.onBackPressed();
        settle();
        assertTrue(shown() instanceof HomeFragment);

        openContactUs();
        // The stub now answers 500. The next open must still show the details saved by the open
        // just before it.
        portal.failWith(500);
        openContactUs();
        assertDetailsShown();
    }
}
