// Stand-in for the protobuf-lite builder bundled (obfuscated) in the Google Mobile Ads SDK
// (com.google.android.gms.internal.ads.p2): holds the message being built in v_2; h() makes it writable again
// (a copy) after f() has handed it out.
package com.google.android.gms.internal.ads;

public class p2 {
    /** Default instance of the message type. */
    public final r2 q;
    /** The message being built. */
    public r2 v_2;
    /** True once f() has handed v_2 out. */
    public boolean w;

    public p2(r2 defaultInstance) {
        this.q = defaultInstance;
        this.v_2 = (r2) defaultInstance.u(r2.OP_NEW_INSTANCE, null);
    }

    /** Call before each write: copies the message if it was already built. */
    public void h() {
        if (w) {
            r2 copy = (r2) q.u(r2.OP_NEW_INSTANCE, null);
            r2.copyFields(v_2, copy);
            v_2 = copy;
            w = false;
        }
    }

    /** Builds: hands out the message. */
    public r2 f() {
        w = true;
        return v_2;
    }
}
