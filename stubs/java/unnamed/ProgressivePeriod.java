// Stand-in for ExoPlayer's progressive media period as TaskRunner sees it: whether it was released,
// and the callback that continues its loading.
package unnamed;

public final class ProgressivePeriod {
    public final PeriodCallback callback;
    public boolean released;

    public ProgressivePeriod(PeriodCallback callback) {
        this.callback = callback;
    }
}
