package com.alroRex.vtech.alrorex;

import android.support.v7.widget.RecyclerView;

import com.alroRex.vtech.alrorex.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import portal.PortalStub;

/**
 * Starts the app the way Android would, with Robolectric as the host: builds the launcher
 * activity, runs its main looper until the feed has loaded and prints what the screen shows.
 * Without -Dportal.url it starts the portal's stand-in (stubs/) and points the app at it.
 * Not a test: run it with mvn -q test -Dtest=Launch (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        if (System.getProperty("portal.url", "").isEmpty()) {
            PortalStub portal = new PortalStub(0, Paths.get("stubs"));
            portal.start();
            System.setProperty("portal.url", portal.url());
        }
        System.out.println("== portal: " + System.getProperty("portal.url"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle();
        System.out.println("== title: " + activity.getTitle());
        RecyclerView list = activity.findViewById(R.id.homeNewsContainer);
        System.out.println((list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " grievances");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("- " + AppHarness.row(list, i));
        }
    }
}
