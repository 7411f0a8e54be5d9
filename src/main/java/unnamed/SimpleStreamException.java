package unnamed;

public final class SimpleStreamException extends StreamException {

    public SimpleStreamException(String message) {
        // Only the message varies. The other superclass arguments are fixed.
        super(message, null, false, 1);
    }

}
