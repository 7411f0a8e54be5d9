// Stand-in for the HMAC parameters of the Tink copy bundled in the Google Mobile Ads SDK
// (HmacParameters): key and tag sizes in bytes, hash type and output prefix variant.
package unnamed;

public final class HmacParameters extends KeyParameters {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final HmacHashType hashType;
    public final HmacVariant variant;

    public HmacParameters(int keySizeBytes, int tagSizeBytes, HmacHashType hashType, HmacVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.hashType = hashType;
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        return variant != HmacVariant.NO_PREFIX;
    }
}
