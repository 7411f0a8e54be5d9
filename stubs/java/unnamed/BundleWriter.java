// Stand-in for the Google Mobile Ads SDK's bundle writer: applyConsent writes into the given bundle.
package unnamed;

public interface BundleWriter {
    void applyConsent(Object bundle);
}
