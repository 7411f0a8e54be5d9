// Stand-in for a Google Mobile Ads SDK request that is posted to a handler and run there (DispatchRunnable).
package unnamed;

public interface Request extends Runnable {
}
