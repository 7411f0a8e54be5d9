// Stand-in for Guava's collection argument checks (com.google.common.collect.CollectPreconditions,
// package-private), as NullableListCollector calls it: a negative value is rejected.
package unnamed;

public final class ArgChecks {
    private ArgChecks() {
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
