/*
 * IOException that also carries an integer error code. Its four constructors match IOException's
 * own and each stores the code alongside the optional message and cause.
 */
package unnamed;

import java.io.IOException;

public class CodedIOException extends IOException {
    public static final int UNKNOWN_CODE = 0;
    /**
     * Set once by every constructor and never changed afterward.
     */
    public final int errorCode;

    public CodedIOException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }
    public CodedIOException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }
    public CodedIOException(int errorCode, String description, Throwable cause) {
        super(description, cause);
        this.errorCode = errorCode;
    }
    public CodedIOException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
