// Stand-in for the ChaCha20-Poly1305 parameter variant of the Tink copy bundled in the Google Mobile
// Ads SDK (ChaCha20Poly1305Parameters.Variant): which output prefix the keys use.
package unnamed;

public final class ChaChaVariant {
    public static final ChaChaVariant TINK = new ChaChaVariant("TINK");
    public static final ChaChaVariant CRUNCHY = new ChaChaVariant("CRUNCHY");
    public static final ChaChaVariant NO_PREFIX = new ChaChaVariant("NO_PREFIX");

    public final String name;

    private ChaChaVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
