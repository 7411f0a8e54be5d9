// Stand-in for the Google Mobile Ads SDK's task with a kind under the name RemoteCacheFetcher uses.
package unnamed;

public class IndexedRunnable extends IndexedTask {
    public IndexedRunnable(int kind, Object target) {
        super(kind, target);
    }
}
