// Stand-in for the Google Mobile Ads SDK's failure to show an ad.
package unnamed;

public class ShowFailedException extends Exception {
    public ShowFailedException(String message) {
        super(message);
    }

    public ShowFailedException(Throwable cause) {
        super(cause);
    }
}
