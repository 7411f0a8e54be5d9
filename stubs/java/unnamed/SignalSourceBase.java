// Stand-in for the Google Mobile Ads SDK's simple signal sources: each keeps what it was built with and its
// signal is that state, ready at once.
package unnamed;

public class SignalSourceBase implements ConfigTaskSource {
    public final Object[] state;

    public SignalSourceBase(Object... state) {
        this.state = state;
    }

    @Override
    public AdFuture createTask() {
        return new CompletedFuture<>(this);
    }

    @Override
    public int getTaskId() {
        return 0;
    }
}
