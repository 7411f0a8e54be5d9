/*
 * Long helpers that guard against overflow: division under a RoundingMode, a binary gcd of
 * non-negative values, and a multiply that clamps to Long.MAX_VALUE or Long.MIN_VALUE instead of
 * wrapping.
 */
package unnamed;

import java.math.RoundingMode;

public final class LongArithmetic {

    public static long divide(long dividend, long divisor, RoundingMode mode) {
        // Makes a null mode fail with a NullPointerException before any arithmetic is done.
        mode.getClass();
        // Java division truncates toward zero, so the remainder takes the dividend's sign.
        long quotient = dividend / divisor;
        long remainder = dividend - divisor * quotient;
        if (remainder == 0L) {
            return quotient;
        }

        // 1 when the exact quotient is positive, -1 when negative
        int sign = (int) ((dividend ^ divisor) >> 63) | 1;

        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
            case DOWN:
                return quotient;
            case FLOOR:
                // Example: -7/2 truncates to -3 with sign -1, so FLOOR gives -4.
                increment = sign < 0;
                break;
            case UP:
                increment = true;
                break;
            case CEILING:
                increment = sign > 0;
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN: {
                long absRemainder = Math.abs(remainder);
                // Compares the remainder with half of the divisor
                long halfComparison = absRemainder - (Math.abs(divisor) - absRemainder);
                if (halfComparison == 0L) {
                    // On an exact half, HALF_UP moves away from zero, HALF_EVEN moves only when
                    // the truncated quotient is odd, and HALF_DOWN stays. Example: 5/2 under
                    // HALF_EVEN gives 2, and 7/2 gives 4.
                    increment = mode == RoundingMode.HALF_UP || mode == RoundingMode.HALF_EVEN && (1L & quotient) != 0L;
                } else {
                    increment = halfComparison > 0L;
                }
                break;
            }
            default:
                throw new AssertionError();
        }

        return increment ? quotient + (long) sign : quotient;
    }

    public static long gcd(long a, long b) {
        MathChecks.checkNonNegative(a, "a");
        MathChecks.checkNonNegative(b, "b");
        if (a == 0L) {
            return b;
        } else if (b == 0L) {
            return a;
        } else {
            int aTwos = Long.numberOfTrailingZeros(a);
            // Removing trailing zeros leaves odd parts; the shared power of two is restored on
            // return.
            long x = a >> aTwos;
            int bTwos = Long.numberOfTrailingZeros(b);
            long y = b >> bTwos;

            // Binary GCD on the odd parts
            while (x != y) {
                long delta = x - y;
                // delta >> 63 is all ones when delta is negative, so this is min(delta, 0) without
                // a branch.
                long minDeltaOrZero = delta >> 63 & delta;
                // absDelta is |x - y| and y becomes min(x, y). Example: gcd(12, 18) starts with
                // x=3 and y=9, one step gives x=3 and y=3, and 3 << 1 returns 6.
                long absDelta = delta - minDeltaOrZero - minDeltaOrZero;
                x = absDelta >> Long.numberOfTrailingZeros(absDelta);
                y += minDeltaOrZero;
            }

            return x << Math.min(aTwos, bTwos);
        }
    }

    public static long saturatedMultiply(long a, long b) {
        // Leading zeros of each value and of its complement, summed, bound how many bits the
        // product needs.
        int leadingZeros = Long.numberOfLeadingZeros(a)
                + Long.numberOfLeadingZeros(~a)
                + Long.numberOfLeadingZeros(b)
                + Long.numberOfLeadingZeros(~b);
        // Above 65, the product is sure to fit in a long.
        if (leadingZeros > 65) {
            return a * b;
        }

        // Long.MAX_VALUE when the signs agree; when they differ it is MAX_VALUE + 1, which wraps
        // to Long.MIN_VALUE.
        long limit = ((a ^ b) >>> 63) + Long.MAX_VALUE;
        // Below 64, the product is sure to overflow; MIN_VALUE times a negative also overflows,
        // and the division check below would not catch it.
        if ((leadingZeros < 64) | (b == Long.MIN_VALUE) & (a < 0L)) {
            return limit;
        }

        long result = a * b;
        // For a sum of 64 or 65, the product is checked by dividing it back.
        if (a != 0L && result / a != b) {
            return limit;
        }
        return result;
    }

}
