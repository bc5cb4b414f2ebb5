package com.alroRex.vtech.alrorex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alroRex.vtech.alrorex.helper.DataHolder;
import com.alroRex.vtech.alrorex.home.MainActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import portal.PortalStub;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Runs the app on a fresh portal stand-in (stubs/PortalStub) that the portal.url setting points
 * at, and waits for the app's network work the way a user waits for the screen.
 */
public abstract class AppHarness {
    protected PortalStub portal;
    protected MainActivity activity;

    @Before
    public void startPortal() throws IOException {
        portal = new PortalStub(0, Paths.get("stubs"));
        portal.start();
        System.setProperty("portal.url", portal.url());
        DataHolder.setToken(null);
        DataHolder.setTrackingID(null);
        // As on a phone, an exception that reaches the main thread's handler ends the app: here, the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("The app crashed", e);
        });
    }

    @After
    public void stopPortal() {
        portal.stop();
        System.clearProperty("portal.url");
    }

    protected MainActivity start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        return activity;
    }

    /** Runs the main looper until no request is in flight and nothing is left to run. */
    protected static void settle() {
        long deadline = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (requestsInFlight() && System.currentTimeMillis() < deadline);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean requestsInFlight() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("RxNewThreadScheduler") && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFlContainer);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of each row of a list, joined by " | ". */
    protected static String row(RecyclerView list, int position) {
        return texts(list.getChildAt(position));
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            line.append(line.length() == 0 ? "" : " | ").append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return line.toString();
    }

    /** Files a grievance through the stand-in's own API, as another device would; gives its ID. */
    protected String file(String category, String details, String password) throws IOException {
        String token = tokenFor("other-device");
        String form = "device_id=other-device&category=" + category + "&details=" + URLEncoder.encode(details, "UTF-8")
                + "&has_files=false&has_password=" + (password != null) + (password != null ? "&password=" + password : "")
                + "&name=Ram%20Thapa&address=Ward%204&phone=9800000000&email=ram%40mail.example&personalInfo_disclose=true";
        return post("submitGrievance", token, form).get("grievance_id").toString();
    }

    /** The token that the stand-in issues for a device. */
    protected String tokenFor(String device) throws IOException {
        return ((Map<?, ?>) post("getToken", null, "device_id=" + device).get("data")).get("api_token").toString();
    }

    private Map<?, ?> post(String path, String token, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(portal.url() + "/api/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Map.class);
        }
    }
}
