/*
 * Exception whose message carries the response code, passing 2000 and the given type on to
 * CodedException.
 */
package unnamed;

public final class ResponseCodeException extends CodedException {
    public ResponseCodeException(int responseCode, int type) {
        super("Response code: " + responseCode, 2000, type);
    }
}
