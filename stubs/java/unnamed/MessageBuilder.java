// Stand-in for the protobuf-lite builder of the Google Mobile Ads SDK message l1 (kind 0, the only kind its
// callers create), with the prepare/setPayload/build names other callers use for the same steps.
package unnamed;

import com.google.android.gms.internal.ads.p2;
import com.google.android.gms.internal.ads.r2;

public class MessageBuilder extends p2 {
    /** Payload set through setPayload. */
    public Object payload;

    public MessageBuilder(int kind) {
        super(defaultFor(kind));
    }

    private static r2 defaultFor(int kind) {
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown builder kind " + kind);
        }
        return r2.defaultInstanceOf("com.google.android.gms.internal.ads.l1");
    }

    /** Makes the message writable, as h() does. */
    public void prepare() {
        h();
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    /** Builds, as f() does. */
    public r2 build() {
        return f();
    }
}
