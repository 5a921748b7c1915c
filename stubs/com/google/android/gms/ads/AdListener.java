// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad ever loads, so
// these are never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
