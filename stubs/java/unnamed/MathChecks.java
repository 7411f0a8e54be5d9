// Stand-in for Guava's math argument checks (com.google.common.math.MathPreconditions, which is
// package-private), as LongArithmetic calls it: a negative value is rejected.
package unnamed;

public final class MathChecks {
    private MathChecks() {}

    public static long checkNonNegative(long value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
        return value;
    }
}
