// Stand-in for the Google Mobile Ads SDK's load tracker: run marks the load finished.
package unnamed;

public class LoadTracker implements Runnable {
    public volatile boolean finished;

    @Override
    public void run() {
        finished = true;
    }
}
