// Stand-in for the Google Mobile Ads SDK's background task base (renamed internal; play-services-ads is not
// served): a Runnable whose work is execute().
package unnamed;

public abstract class BackgroundTask implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
