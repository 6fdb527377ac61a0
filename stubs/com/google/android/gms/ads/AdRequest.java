// Stand-in for the Google Mobile Ads SDK's AdRequest, which no package registry serves: a request
// that no ads service reads, so the test devices it is built with are not kept.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
