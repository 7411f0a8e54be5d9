// Stand-in for the AES-GCM parameters of the Tink copy bundled in the Google Mobile Ads SDK
// (AesGcmParameters): key, IV and tag sizes in bytes and the output prefix variant.
package unnamed;

public final class AesGcmParams extends KeyParameters {
    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final AesGcmVariant variant;

    public AesGcmParams(int keySize, int ivSize, int tagSize, AesGcmVariant variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        return variant != AesGcmVariant.NO_PREFIX;
    }
}
