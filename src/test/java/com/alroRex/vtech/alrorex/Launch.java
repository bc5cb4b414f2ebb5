package com.alroRex.vtech.alrorex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeToRefreshHome);
        for (int i = 0; i < 100 && (i == 0 || refresh.isRefreshing()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== title: " + activity.getTitle());
        RecyclerView list = activity.findViewById(R.id.homeNewsContainer);
        System.out.println((list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " grievances");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("- " + texts(list.getChildAt(i)));
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder line = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    line.append(line.length() == 0 ? "" : " | ").append(text);
                }
            }
        }
        return line.toString();
    }
}
