// Stand-in for an unidentified renamed library class (ValidModeChecker).
package unnamed;

public interface ModeValidator {
    boolean isValidMode(int mode);
}
