package unnamed;

/**
 * A true/false event: set(true) / set(false) reach every listener, which reads the flag with
 * get() or isSuccessful(). Starts false.
 */
public class ShowDialogEvent extends Event<Boolean> {

    /**
     * The argument is ignored; the starting value is always false.
     */
    public ShowDialogEvent(int unused) {
        super(Boolean.FALSE);
    }

    /**
     * True only after set(true); a null value counts as false.
     */
    public boolean isSuccessful() {
        return Boolean.TRUE.equals(value);
    }
}
