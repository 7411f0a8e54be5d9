/*
 * Stateless singleton that accepts only modes 0 and 1 and rejects every other value.
 */
package unnamed;

public final class ValidModeChecker implements ModeValidator {
    public static final ValidModeChecker INSTANCE = new ValidModeChecker();

    @Override
    public final boolean isValidMode(int i) {
        boolean valid;
        switch (i) {
            case 0:
                valid = true;
                break;
            default:
                // For example, 1 gives true and 2 gives false.
                valid = i == 1;
                break;
        }
        return valid;
    }
}
