// Stand-in for the key base class of the Tink copy bundled in the Google Mobile Ads SDK (Tink's
// Key): its parameters, secret key bytes and the ID its output prefix carries (null for none).
package unnamed;

public class CryptoKey {
    public final KeyParameters parameters;
    public final SecretKeyBytes keyBytes;
    public final Integer idRequirement;

    public CryptoKey(KeyParameters parameters, SecretKeyBytes keyBytes, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }
}
