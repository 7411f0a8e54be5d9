// Stand-in for the Google Mobile Ads SDK's ad storage type that AdRequestHandler holds.
package unnamed;

public interface AdStorage {
}
