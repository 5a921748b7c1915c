// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the banner size name.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
