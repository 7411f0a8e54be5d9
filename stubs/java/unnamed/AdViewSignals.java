// Stand-in for the Google Mobile Ads SDK's ad-view signals under the name AdContainer's constructor takes.
package unnamed;

public interface AdViewSignals extends AdSignals {
}
