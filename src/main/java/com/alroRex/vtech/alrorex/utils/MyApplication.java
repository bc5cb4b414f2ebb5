/*
 * At start-up this opens the Sugar ORM context and puts the root URL in DataHolder; at termination
 * it closes the context. apiBuilder makes an ApiServices client on Retrofit, with Gson for bodies
 * and RxJava for calls.
 */
package com.alroRex.vtech.alrorex.utils;

import android.app.Application;

import com.alroRex.vtech.alrorex.api.ApiServices;
import com.alroRex.vtech.alrorex.helper.Constants;
import com.alroRex.vtech.alrorex.helper.DataHolder;
import com.orm.SugarContext;

import java.net.URI;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any Sugar record is read or saved.
        SugarContext.init(this);
        DataHolder.setUrl(Constants.rootUrl);
    }

    @Override
    public void onTerminate() {
        SugarContext.terminate();
        super.onTerminate();
    }

    /**
     * The system property portal.url (scheme, host and port, e.g. http://127.0.0.1:8085), when
     * set, points every client at that server, keeping each base URL's path.
     */
    public static ApiServices apiBuilder(String baseUrl) {
        String portalUrl = System.getProperty("portal.url");
        if (portalUrl != null && !portalUrl.isEmpty()) {
            baseUrl = portalUrl + URI.create(baseUrl).getRawPath();
        }
        // Each call builds a new Retrofit instance and a new service proxy.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiServices.class);
    }
}
