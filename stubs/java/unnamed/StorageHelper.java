// Stand-in for the Google Mobile Ads SDK's storage helper type that DependencyBundle holds.
package unnamed;

public interface StorageHelper {
}
