// Stand-in for the HMAC key builder of the Tink copy bundled in the Google Mobile Ads SDK
// (HmacKey.Builder): the key bytes must match the parameters' key size, and an ID is given
// exactly when the variant has an output prefix.
package unnamed;

import java.security.GeneralSecurityException;

public final class HmacKeyBuilder {
    public HmacParameters parameters;
    public SecretKeyBytes keyBytes;
    public Integer idRequirement;

    public CryptoKey build() throws GeneralSecurityException {
        if (parameters == null || keyBytes == null) {
            throw new GeneralSecurityException("Cannot build without parameters and key bytes");
        }
        if (parameters.keySizeBytes != keyBytes.size()) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if (parameters.hasIdRequirement() != (idRequirement != null)) {
            throw new GeneralSecurityException("An ID requirement is needed exactly when the variant has a prefix");
        }
        return new CryptoKey(parameters, keyBytes, idRequirement);
    }
}
