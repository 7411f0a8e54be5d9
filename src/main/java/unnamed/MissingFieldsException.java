package unnamed;

/**
 * An exception indicating that a message is missing one or more required fields.
 */
public final class MissingFieldsException extends RuntimeException {
    public MissingFieldsException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
