// Stand-in for the Google Mobile Ads SDK's request error under the name AdLoadQueue uses.
package unnamed;

public class RequestError extends AdRequestError {
    public RequestError(int code, String message) {
        super(code, message);
    }
}
