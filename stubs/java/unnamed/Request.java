// Stand-in for a request that is posted to a handler and run there.
package unnamed;

public interface Request extends Runnable {
}
