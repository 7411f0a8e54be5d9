// Stand-in for the Google Mobile Ads SDK's already-succeeded future under its third name.
package unnamed;

public class SuccessImpl<V> extends CompletedFuture<V> {
    public SuccessImpl(V value) {
        super(value);
    }
}
