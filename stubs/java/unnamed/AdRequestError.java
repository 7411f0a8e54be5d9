// Stand-in for the Google Mobile Ads SDK's request error: an exception with an error code.
package unnamed;

public class AdRequestError extends Exception {
    public final int code;

    public AdRequestError(int code) {
        this(code, "Ad request error " + code);
    }

    public AdRequestError(int code, String message) {
        super(message);
        this.code = code;
    }
}
