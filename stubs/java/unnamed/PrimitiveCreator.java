// Stand-in for the primitive factory base of the Tink copy bundled in the Google Mobile Ads SDK
// (TinkKeyManager extends it): it names the primitive type it makes and makes one from a key
// message.
package unnamed;

import java.security.GeneralSecurityException;

public abstract class PrimitiveCreator {
    public final Class primitiveClass;

    public PrimitiveCreator(Class primitiveClass) {
        this.primitiveClass = primitiveClass;
    }

    public abstract Object createPrimitive(ProtoMessage key) throws GeneralSecurityException;
}
