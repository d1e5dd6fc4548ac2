/*
 * Application subclass that exposes itself through a static instance set in onCreate, and owns a
 * single Volley RequestQueue created lazily on the first getRequestQueue call. Activities queue
 * requests through addToRequestQueue, and getInstance() returns null until onCreate has run.
 */
package com.dorrira.nameringtone;

import android.app.Application;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.MobileAds;

public class VollyAppController extends Application {
    public static final String TAG = VollyAppController.class.getSimpleName();
    private RequestQueue requestQueue;
    private static VollyAppController instance;

    public static synchronized VollyAppController getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built from the application context, so the queue is not tied to any activity's
            // lifetime.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Every request gets the same DefaultRetryPolicy (15000 ms, default retries and backoff), setShouldCache(false) and the class-name tag before
     * it is queued, replacing whatever the caller set.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        request.setTag(TAG);
        getRequestQueue().add(request);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobileAds.initialize(this);
    }

}
