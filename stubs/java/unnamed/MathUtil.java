// Stand-in for the capacity helper FloatArrayList calls to grow its array:
// value * multiplier / divisor + addend.
package unnamed;

public final class MathUtil {
    private MathUtil() {}

    public static int grow(int value, int multiplier, int divisor, int addend) {
        return value * multiplier / divisor + addend;
    }
}
