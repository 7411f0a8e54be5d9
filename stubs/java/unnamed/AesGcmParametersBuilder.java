// Stand-in for the AES-GCM parameters builder of the Tink copy bundled in the Google Mobile Ads SDK
// (AesGcmParameters.Builder): AES takes 16, 24 or 32 key bytes; the defaults are a 12-byte IV and
// a 16-byte tag.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class AesGcmParametersBuilder {
    private Integer keySizeBytes;
    private Integer ivSizeBytes;
    private Integer tagSizeBytes;
    public AesGcmVariant variant = AesGcmVariant.NO_PREFIX;

    public AesGcmParametersBuilder setKeySizeBytes(int keySizeBytes) throws InvalidAlgorithmParameterException {
        if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
            throw new InvalidAlgorithmParameterException("Invalid key size " + keySizeBytes + "; only 16, 24 and 32 bytes are supported");
        }
        this.keySizeBytes = keySizeBytes;
        return this;
    }

    public AesGcmParametersBuilder useDefaultIvSize() {
        this.ivSizeBytes = 12;
        return this;
    }

    public AesGcmParametersBuilder useDefaultTagSize() {
        this.tagSizeBytes = 16;
        return this;
    }

    public AesGcmParams build() throws GeneralSecurityException {
        if (keySizeBytes == null || ivSizeBytes == null || tagSizeBytes == null || variant == null) {
            throw new GeneralSecurityException("Key size, IV size, tag size and variant must all be set");
        }
        return new AesGcmParams(keySizeBytes, ivSizeBytes, tagSizeBytes, variant);
    }
}
