package com.dorrira.nameringtone;

import android.app.Application;

import b.a.a.e;
import b.a.a.n;
import b.a.a.v.m;

import com.google.android.gms.ads.MobileAds;

/**
 * Application subclass that owns one lazily created request queue. instance is set in onCreate, so
 * getInstance returns null until the application has been created.
 */
public class VollyAppController extends Application {
    public static final String TAG = VollyAppController.class.getSimpleName();
    private n requestQueue;
    private static VollyAppController instance;

    public static synchronized VollyAppController getInstance() {
        return instance;
    }

    public n getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = m.a(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Every request gets the same e(15000, 1, 1), request.a(false) and the class-name tag before
     * it is queued, replacing whatever the caller set.
     */
    public <T> void addToRequestQueue(b.a.a.m<T> request) {
        request.a(new e(15000, 1, 1));
        request.a(false);
        request.b(TAG);
        getRequestQueue().a(request);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobileAds.initialize(this);
    }

}
