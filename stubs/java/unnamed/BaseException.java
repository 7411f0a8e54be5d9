// Stand-in for an unidentified renamed library class: base exception of LoadException.
package unnamed;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
