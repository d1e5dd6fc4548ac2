// Stand-in for the ad service's interstitial ad. No ad is fetched or drawn: loadAd leaves it
// loaded (isLoaded() is true), and show() counts it shown and closed at once, then calls the
// listener's a().
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static int shown;
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown++;
        loaded = false;
        listener.a();
    }
}
