// Stand-in for the AES-GCM parameter variant of the Tink copy bundled in the Google Mobile Ads SDK
// (AesGcmParameters.Variant): which output prefix the keys use.
package unnamed;

public final class AesGcmVariant {
    public static final AesGcmVariant TINK = new AesGcmVariant("TINK");
    public static final AesGcmVariant CRUNCHY = new AesGcmVariant("CRUNCHY");
    public static final AesGcmVariant NO_PREFIX = new AesGcmVariant("NO_PREFIX");

    public final String name;

    private AesGcmVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
