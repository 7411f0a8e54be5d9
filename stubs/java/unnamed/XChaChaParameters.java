// Stand-in for the XChaCha20-Poly1305 parameters of the Tink copy bundled in the Google Mobile Ads
// SDK (XChaCha20Poly1305Parameters): the key size is fixed, so only the variant varies.
package unnamed;

public final class XChaChaParameters extends KeyParameters {
    public final XChaChaVariant variant;

    public XChaChaParameters(XChaChaVariant variant) {
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        return variant != XChaChaVariant.NO_PREFIX;
    }
}
