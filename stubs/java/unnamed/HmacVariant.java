// Stand-in for the HMAC parameter variant of the Tink copy bundled in the Google Mobile Ads SDK
// (HmacParameters.Variant): which output prefix the tags use.
package unnamed;

public final class HmacVariant {
    public static final HmacVariant TINK = new HmacVariant("TINK");
    public static final HmacVariant CRUNCHY = new HmacVariant("CRUNCHY");
    public static final HmacVariant LEGACY = new HmacVariant("LEGACY");
    public static final HmacVariant NO_PREFIX = new HmacVariant("NO_PREFIX");

    public final String name;

    private HmacVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
