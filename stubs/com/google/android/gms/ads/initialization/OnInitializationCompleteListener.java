// Stand-in for the Google Mobile Ads SDK, which no registry here serves: never called, as
// there is nothing to set up.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
