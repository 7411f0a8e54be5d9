package unnamed;

/**
 * An event carrying an error message in value. Starts with no message.
 */
public class ErrorEvent extends Event<String> {

    /**
     * The argument is ignored; the starting value is always null.
     */
    public ErrorEvent(int unused) {
        super(null);
    }
}
