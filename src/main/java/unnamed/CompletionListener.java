/*
 * Callback with no arguments or result, signalling that an operation has completed.
 */
package unnamed;

public interface CompletionListener {
	void onCompleted();
}
