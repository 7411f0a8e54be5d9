// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: a failed consent operation with its error code and message (MultiTaskRunnable).
package unnamed;

public class ConsentException extends Exception {
    public final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }
}
