// Stand-in for an obfuscated Play Billing Library (not served) class; v() gives the binder descriptor BillingStub registers under (its own class name here).
package com.google.android.gms.internal.play_billing;

public class k {
    public static String v() {
        return k.class.getName();
    }
}
