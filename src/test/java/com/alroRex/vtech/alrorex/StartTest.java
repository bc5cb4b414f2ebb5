/*
 * Robolectric checks that MainActivity opens on its home screen, and that the app's static helpers
 * behave as expected when driven through that running activity. Each test begins with start() and
 * then inspects the activity, the fragment it shows and what Robolectric's shadows recorded:
 * started intents, requested permissions, the latest dialog and log entries. The second test is
 * one chain of steps, so the fragment it opens stays on the back stack while the later helper
 * calls run.
 */
package com.alroRex.vtech.alrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alroRex.vtech.alrorex.home.MainActivity;
import com.alroRex.vtech.alrorex.home.homeFragment.HomeFragment;
import com.alroRex.vtech.alrorex.home.trackingFragment.GrievancesTrackingFragment;
import com.alroRex.vtech.alrorex.utils.ActivityUtil;
import com.alroRex.vtech.alrorex.utils.ApiUtil;
import com.alroRex.vtech.alrorex.utils.AppPermissionUtil;
import com.alroRex.vtech.alrorex.utils.FragmentUtil;
import com.alroRex.vtech.alrorex.utils.Logger;
import com.alroRex.vtech.alrorex.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

/**
 * Robolectric runs the activity on the JVM and records what would otherwise reach the system,
 * which is where the intents, permission requests, dialogs and log lines read below come from.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHarness {

    @Test
    public void startsOnHome() {
        MainActivity activity = start();
        assertEquals("Home", activity.getTitle().toString());
        assertTrue(shown() instanceof HomeFragment);
        assertNotNull(activity.findViewById(R.id.registerFab));
        assertNotNull(activity.findViewById(R.id.trackFab));
        // A non-null adapter shows the news list was connected to data, not merely inflated from
        // the layout.
        assertNotNull(((RecyclerView) activity.findViewById(R.id.homeNewsContainer)).getAdapter());
    }

    @Test
    public void helperCallsWorkThroughTheActivity() {
        MainActivity activity = start();
        HashMap<String, String> extra = new HashMap<>();
        extra.put("id", "G-1");

        // The boolean flags are passed as they stand; the assertions expect the map's entries as
        // the fragment's arguments and exactly one back stack entry afterwards.
        FragmentUtil.openFragment(activity, new GrievancesTrackingFragment(), true, false, false, true, extra);
        settle();
        assertTrue(shown() instanceof GrievancesTrackingFragment);
        assertEquals("G-1", shown().getArguments().getString("id"));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        ActivityUtil.openActivity(MainActivity.class, activity, true, extra, true);
        // getNextStartedActivity takes the next intent the activity's shadow recorded, so it holds
        // the start just made, with the map's entries as string extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("G-1", started.getStringExtra("id"));
        // Started from the application context instead, the intent is read from the application's
        // shadow and must carry FLAG_ACTIVITY_NEW_TASK, which Android needs to start an activity
        // from outside an activity context.
        ActivityUtil.openActivity(MainActivity.class, activity.getApplicationContext(), false, null, true);
        started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A one-element array lets the lambda record that it ran, since a local it captures must
        // be effectively final.
        final boolean[] granted = {false};
        AppPermissionUtil.MyPermission onPermission = () -> granted[0] = true;
        // With CAMERA not yet granted, the call is expected to show a MaterialDialog holding the
        // reason text; its positive button sends the system request, and the callback stays unrun
        // because no grant result comes back.
        AppPermissionUtil.askPermission(activity, Manifest.permission.CAMERA, "to take photos", onPermission);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("to take photos", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(granted[0]);
        // Once the shadow grants CAMERA, the same call is expected to run the callback straight
        // away.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppPermissionUtil.askPermission(activity, Manifest.permission.CAMERA, "to take photos", onPermission);
        assertTrue(granted[0]);
        assertTrue(AppPermissionUtil.checkAndroidPermission(activity, Manifest.permission.CAMERA));

        assertTrue(SharedPreferencesUtils.setStringPreference(activity, "name", "Asha"));
        assertEquals("Asha", SharedPreferencesUtils.getStringPreference(activity, "name"));
        // An empty key is refused and reported with false.
        assertFalse(SharedPreferencesUtils.setStringPreference(activity, "", "x"));
        SharedPreferencesUtils.setIntegerPreference(activity, "count", 3);
        // The defaults 0 and false differ from the stored values, so these reads prove the writes
        // landed.
        assertEquals(3, SharedPreferencesUtils.getIntegerPreference(activity, "count", 0));
        SharedPreferencesUtils.setBooleanPreference(activity, "seen", true);
        assertTrue(SharedPreferencesUtils.getBooleanPreference(activity, "seen", false));

        // Logger.e is expected to log at ERROR level under the tag LATCH; only the end of the
        // message is fixed, and the text before the closing bracket is not checked.
        Logger.e("upload failed");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("LATCH").get(0);
        assertEquals(Log.ERROR, item.type);
        assertTrue(item.msg.endsWith(" ] _____ upload failed"));

        // The key public-feed maps to getGrievanceList, the path PortalStub serves its feed on;
        // 204 counting as success while 300 does not puts the success boundary below 300.
        assertEquals("getGrievanceList", ApiUtil.getUrl("public-feed"));
        assertTrue(ApiUtil.isSuccessFul(204));
        assertFalse(ApiUtil.isSuccessFul(300));
    }
}
