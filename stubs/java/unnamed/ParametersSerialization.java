// Stand-in for the proto parameters serialization of the Tink copy bundled in the Google Mobile Ads
// SDK (ProtoParametersSerialization): parameters stored as a key template proto.
package unnamed;

import com.google.android.gms.internal.ads.a2;

public final class ParametersSerialization extends KeySerialization {
    public final a2 proto;

    private ParametersSerialization(a2 proto) {
        this.proto = proto;
    }

    public static ParametersSerialization create(a2 proto) {
        return new ParametersSerialization(proto);
    }
}
