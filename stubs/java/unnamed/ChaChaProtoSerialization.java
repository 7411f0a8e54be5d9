// Stand-in for the ChaCha20-Poly1305 proto serialization of the Tink copy bundled in the Google
// Mobile Ads SDK (ChaCha20Poly1305ProtoSerialization): its parameters serializer registration and
// the output prefix to variant mapping.
package unnamed;

import com.google.android.gms.internal.ads.a2;

import java.security.GeneralSecurityException;

public final class ChaChaProtoSerialization {
    private ChaChaProtoSerialization() {
    }

    private static final String TYPE_URL = "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";

    /** Serializes ChaCha20-Poly1305 parameters as a template: the key format has no fields. */
    public static final ParamsSerializer serializer = new ParamsSerializer(parameters -> {
        ChaChaVariant variant = ((ChaChaParams) parameters).variant;
        PrefixType prefix;
        if (variant == ChaChaVariant.TINK) {
            prefix = PrefixType.TINK;
        } else if (variant == ChaChaVariant.CRUNCHY) {
            prefix = PrefixType.CRUNCHY;
        } else if (variant == ChaChaVariant.NO_PREFIX) {
            prefix = PrefixType.RAW;
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: " + variant);
        }
        KeyTemplateBuilder builder = a2.x();
        builder.setTypeUrl(TYPE_URL);
        builder.setValue(new ByteSource(new byte[0]));
        builder.setOutputPrefixType(prefix);
        return ParametersSerialization.create(builder.build());
    }, ChaChaParams.class);

    /** TINK and CRUNCHY keep their name, LEGACY reads as CRUNCHY and RAW as NO_PREFIX. */
    public static ChaChaVariant toVariant(PrefixType prefix) throws GeneralSecurityException {
        switch (prefix) {
            case TINK:
                return ChaChaVariant.TINK;
            case CRUNCHY:
            case LEGACY:
                return ChaChaVariant.CRUNCHY;
            case RAW:
                return ChaChaVariant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.getValue());
        }
    }
}
