/*
 * Holds one integer constant, DEFAULT_VALUE, which is 0 as returned by createDefaultValue.
 */
package unnamed;

public interface Defaults {
    static int createDefaultValue() {
        return 0;
    }

    public static final int DEFAULT_VALUE = createDefaultValue();
}
