// Stand-in for the HMAC parameters builder of the Tink copy bundled in the Google Mobile Ads SDK
// (HmacParameters.Builder): keys of at least 16 bytes, tags of at least 10 bytes and no longer than
// the hash's output.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class HmacParametersBuilder {
    private Integer keySizeBytes;
    private Integer tagSizeBytes;
    public HmacHashType hashType;
    public HmacVariant variant = HmacVariant.NO_PREFIX;

    public HmacParametersBuilder setKeySizeBytes(int keySizeBytes) throws InvalidAlgorithmParameterException {
        if (keySizeBytes < 16) {
            throw new InvalidAlgorithmParameterException("Invalid key size in bytes " + keySizeBytes + "; must be at least 16 bytes");
        }
        this.keySizeBytes = keySizeBytes;
        return this;
    }

    public HmacParametersBuilder setTagSizeBytes(int tagSizeBytes) throws GeneralSecurityException {
        if (tagSizeBytes < 10) {
            throw new GeneralSecurityException("Invalid tag size in bytes " + tagSizeBytes + "; must be at least 10 bytes");
        }
        this.tagSizeBytes = tagSizeBytes;
        return this;
    }

    public HmacParameters build() throws GeneralSecurityException {
        if (keySizeBytes == null || tagSizeBytes == null || hashType == null || variant == null) {
            throw new GeneralSecurityException("Key size, tag size, hash type and variant must all be set");
        }
        if (tagSizeBytes > hashType.maxTagSize) {
            throw new GeneralSecurityException("Invalid tag size in bytes " + tagSizeBytes + " for " + hashType);
        }
        return new HmacParameters(keySizeBytes, tagSizeBytes, hashType, variant);
    }
}
