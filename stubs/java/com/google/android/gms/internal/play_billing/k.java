// Stand-in for an obfuscated Play Billing Library (not served) class. v() gives the binder
// descriptor BillingStub registers under (its own class name here). An instance is one logged
// billing event, as unnamed.yw3 makes it and the client's E(event) records it: why it was logged,
// for which operation, and the result's code and message.
package com.google.android.gms.internal.play_billing;

public class k {
    public final int reason;
    public final int operation;
    public final int responseCode;
    public final String debugMessage;

    public k(int reason, int operation, int responseCode, String debugMessage) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public static String v() {
        return k.class.getName();
    }

    @Override
    public String toString() {
        return "reason " + reason + ", operation " + operation + ", response " + responseCode + ": " + debugMessage;
    }
}
