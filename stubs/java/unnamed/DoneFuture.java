// Stand-in for the Google Mobile Ads SDK's already-completed future under its second name.
package unnamed;

public class DoneFuture<V> extends CompletedFuture<V> {
    public DoneFuture(V value) {
        super(value);
    }
}
