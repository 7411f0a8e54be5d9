// Stand-in for the ChaCha20-Poly1305 parameters of the Tink copy bundled in the Google Mobile Ads
// SDK (ChaCha20Poly1305Parameters): the key size is fixed, so only the variant varies.
package unnamed;

public final class ChaChaParams extends KeyParameters {
    public final ChaChaVariant variant;

    public ChaChaParams(ChaChaVariant variant) {
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        return variant != ChaChaVariant.NO_PREFIX;
    }
}
