// Stand-in for the capacity helper protobuf-lite's FloatArrayList calls to grow its array (an R8
// outline): value * multiplier / divisor + addend.
package unnamed;

public final class MathUtil {
    private MathUtil() {}

    public static int grow(int value, int multiplier, int divisor, int addend) {
        return value * multiplier / divisor + addend;
    }
}
