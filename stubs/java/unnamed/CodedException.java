// Stand-in for ExoPlayer's HTTP data source exception, the IO exception base of ResponseCodeException:
// an error code (as CodedIOException carries) plus the kind of operation that failed.
package unnamed;

public class CodedException extends CodedIOException {
    public final int type;

    public CodedException(String message, int errorCode, int type) {
        super(errorCode, message);
        this.type = type;
    }
}
