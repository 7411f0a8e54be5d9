// Stand-in for an obfuscated Play Billing Library (not served) class; r() gives the binder descriptor PlayBillingStub registers under (its own class name here).
package com.google.android.gms.internal.play_billing;

public class t {
    public static String r() {
        return t.class.getName();
    }
}
