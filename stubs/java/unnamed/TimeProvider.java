// Stand-in for the Google Mobile Ads SDK's clock: now() in milliseconds.
package unnamed;

public interface TimeProvider {
    long now();
}
