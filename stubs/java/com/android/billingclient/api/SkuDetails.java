// Stand-in for the Play Billing Library's SkuDetails (library not served). The app only casts
// elements of an always-empty list to it, so it carries nothing.
package com.android.billingclient.api;

public final class SkuDetails {
    private SkuDetails() {
    }
}
