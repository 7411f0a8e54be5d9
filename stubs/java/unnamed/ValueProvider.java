// Stand-in for the Google Mobile Ads SDK's value provider.
package unnamed;

public interface ValueProvider {
    Object get();
}
