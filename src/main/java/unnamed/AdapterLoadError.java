/*
 * Fixed request error with code 3 and a message saying the mediation adapter class could not be
 * instantiated.
 */
package unnamed;

public final class AdapterLoadError extends AdRequestError {
    public AdapterLoadError() {
        super(3, "Unable to instantiate mediation adapter class.");
    }
}
