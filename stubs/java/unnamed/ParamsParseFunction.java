// Stand-in for the AES-GCM parameters parsing function of the Tink copy bundled in the Google Mobile
// Ads SDK (AesGcmProtoSerialization::parseParameters): reads the key size from the template's key
// format; IV and tag sizes take the defaults.
package unnamed;

import com.google.android.gms.internal.ads.a2;
import com.google.android.gms.internal.ads.r1;

import java.security.GeneralSecurityException;

public final class ParamsParseFunction implements KeyParser {
    public static final ParamsParseFunction INSTANCE = new ParamsParseFunction();

    @Override
    public KeyParameters parseParameters(ParametersSerialization serialization) throws GeneralSecurityException {
        a2 proto = serialization.proto;
        if (!proto.D().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseParameters: " + proto.D());
        }
        r1 format;
        try {
            format = r1.parseFrom(proto.C(), ExtensionSet.EMPTY);
        } catch (InvalidProtoException e) {
            throw new GeneralSecurityException("Parsing AesGcmParameters failed: ", e);
        }
        AesGcmParametersBuilder builder = new AesGcmParametersBuilder();
        builder.setKeySizeBytes(format.keySize());
        builder.useDefaultIvSize();
        builder.useDefaultTagSize();
        switch (proto.B()) {
            case TINK:
                builder.variant = AesGcmVariant.TINK;
                break;
            case CRUNCHY:
            case LEGACY:
                builder.variant = AesGcmVariant.CRUNCHY;
                break;
            case RAW:
                builder.variant = AesGcmVariant.NO_PREFIX;
                break;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + proto.B().getValue());
        }
        return builder.build();
    }
}
