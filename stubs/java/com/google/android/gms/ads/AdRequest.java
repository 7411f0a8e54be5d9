// Stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads, not served): a built request holding
// its request data; nothing is sent anywhere.
package com.google.android.gms.ads;

import unnamed.AdRequestInfo;

public class AdRequest {
    public final AdRequestInfo info;

    public AdRequest(Builder builder) {
        this.info = builder.info;
    }

    public static class Builder {
        final AdRequestInfo info = new AdRequestInfo();

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
