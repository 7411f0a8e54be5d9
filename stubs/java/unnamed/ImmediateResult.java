// Stand-in for the Google Mobile Ads SDK's already-completed empty result.
package unnamed;

public class ImmediateResult<V> extends CompletedFuture<V> {
    public static final ImmediateResult EMPTY = new ImmediateResult<>(null);

    public ImmediateResult(V value) {
        super(value);
    }
}
