// Stand-in for the Google Mobile Ads SDK's listenable future as its task chains build it; an AdFuture under
// another name.
package unnamed;

public interface TaskFuture<V> extends AdFuture<V> {
}
