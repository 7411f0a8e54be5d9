// Stand-in for the XChaCha20-Poly1305 parameter variant of the Tink copy bundled in the Google
// Mobile Ads SDK (XChaCha20Poly1305Parameters.Variant): which output prefix the keys use.
package unnamed;

public final class XChaChaVariant {
    public static final XChaChaVariant TINK = new XChaChaVariant("TINK");
    public static final XChaChaVariant CRUNCHY = new XChaChaVariant("CRUNCHY");
    public static final XChaChaVariant NO_PREFIX = new XChaChaVariant("NO_PREFIX");

    public final String name;

    private XChaChaVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
