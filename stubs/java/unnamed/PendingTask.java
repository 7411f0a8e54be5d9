// Stand-in for a Google Mobile Ads SDK pending task that AppHelpers.release completes.
package unnamed;

public interface PendingTask {
    void complete();
}
