package com.android.billingclient.api;

/** Test helper: the only way tests set the billing stand-in to paid (its setter is package-private). */
public final class PaidStoreForTest {
    private PaidStoreForTest() {
    }

    public static void set(boolean paid, String... ownedProductIds) {
        PlayStoreStandIn.setPaidForTest(paid, ownedProductIds);
    }
}
