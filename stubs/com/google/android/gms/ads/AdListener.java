// Stand-in for the ad service's interstitial listener; a() is called when the ad is closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void I() {
    }

    public void e() {
    }
}
