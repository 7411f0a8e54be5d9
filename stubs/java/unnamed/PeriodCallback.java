// Stand-in for the callback of ExoPlayer's progressive media period (used by TaskRunner): asked to
// let the period continue loading.
package unnamed;

public interface PeriodCallback {
    void onContinueLoadingRequested(ProgressivePeriod period);
}
