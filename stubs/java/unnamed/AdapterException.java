// Stand-in for the Google Mobile Ads SDK's mediation adapter failure.
package unnamed;

public class AdapterException extends Exception {
    public AdapterException(Throwable cause) {
        super(cause);
    }
}
