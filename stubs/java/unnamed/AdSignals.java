// Stand-in for the Google Mobile Ads SDK's ad-view signals type; AdContainer only holds it.
package unnamed;

public interface AdSignals {
}
