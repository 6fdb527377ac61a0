// Stand-in for the Google Mobile Ads SDK's AdSize, which no package registry serves: the one size
// that the project names.
package com.google.android.gms.ads;

public final class AdSize {
    /** Full screen width, height chosen by the screen size. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
