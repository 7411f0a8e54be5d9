// Stand-in for the proto enum converter of the Tink copy bundled in the Google Mobile Ads SDK
// (EnumTypeProtoConverter): a fixed table from proto values to Tink objects.
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEnumConverter {
    private final Map<Object, Object> fromProto = new HashMap<>();

    public ProtoEnumConverter add(Object protoValue, Object value) {
        fromProto.put(protoValue, value);
        return this;
    }

    public Object fromProto(Object protoValue) throws GeneralSecurityException {
        Object value = fromProto.get(protoValue);
        if (value == null) {
            throw new GeneralSecurityException("Unable to convert proto enum: " + protoValue);
        }
        return value;
    }
}
