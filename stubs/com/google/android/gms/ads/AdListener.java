// Stand-in for the Google Mobile Ads SDK's AdListener, which no package registry serves: the ad
// events that the project listens to, doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
