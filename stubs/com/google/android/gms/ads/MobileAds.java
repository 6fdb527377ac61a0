// Stand-in for the Google Mobile Ads SDK's MobileAds, which no package registry serves: it reaches
// no ads service and only keeps the application id that it was initialised with.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String applicationId = null;

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }

    /** The id of the last initialize call, or null before any. */
    public static String getApplicationId() {
        return applicationId;
    }
}
