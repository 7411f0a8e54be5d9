// Stand-in for the HMAC hash type of the Tink copy bundled in the Google Mobile Ads SDK
// (HmacParameters.HashType), with each hash's output size, the longest tag it can give.
package unnamed;

public final class HmacHashType {
    public static final HmacHashType SHA1 = new HmacHashType("SHA1", 20);
    public static final HmacHashType SHA224 = new HmacHashType("SHA224", 28);
    public static final HmacHashType SHA256 = new HmacHashType("SHA256", 32);
    public static final HmacHashType SHA384 = new HmacHashType("SHA384", 48);
    public static final HmacHashType SHA512 = new HmacHashType("SHA512", 64);

    public final String name;
    public final int maxTagSize;

    private HmacHashType(String name, int maxTagSize) {
        this.name = name;
        this.maxTagSize = maxTagSize;
    }

    @Override
    public String toString() {
        return name;
    }
}
