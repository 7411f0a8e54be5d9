// Stand-in for the Google Mobile Ads SDK's ad client type that AdRequestController holds.
package unnamed;

public interface AdClient {
}
