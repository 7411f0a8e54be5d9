// Stand-in for the AES-GCM key of the Tink copy bundled in the Google Mobile Ads SDK (AesGcmKey).
package unnamed;

public final class AesGcmKeyData extends CryptoKey {
    public AesGcmKeyData(AesGcmParams parameters, SecretKeyBytes keyBytes, Integer idRequirement) {
        super(parameters, keyBytes, idRequirement);
    }
}
