/*
 * Static helpers on doubles: a power-of-two test, a base-2 logarithm rounded up, and an
 * integrality test. Each reads the exponent through Math.getExponent and the mantissa bits through
 * Mp4Utils. The class also holds an empty, shared LongObjectTable.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DoubleMathUtil {
    public static final LongObjectTable EMPTY = new LongObjectTable(0, new long[0], new Object[0]);
    public static Boolean cachedValue;

    public static boolean isPowerOfTwo(double d) {
        if (d > 0.0d && Mp4Utils.isNormalValue(d)) {
            long doubleToMantissaBits = Mp4Utils.doubleToMantissaBits(d);
            // x & (x - 1) clears the lowest set bit, so the result is zero only when the mantissa
            // bits have at most one bit set.
            if ((doubleToMantissaBits & (doubleToMantissaBits - 1)) == 0) {
                return true;
            }
        }
        return false;
    }

    public static int log2(double d) {
        // The mode is fixed to CEILING, so only that case runs: 5.0 has exponent 2 and is not a
        // power of two, so it gives 3, while 8.0 gives exactly 3.
        RoundingMode mode = RoundingMode.CEILING;
        boolean roundUp = false;
        Assertions.checkArgument("x must be positive and finite", d > 0.0d && Mp4Utils.isNormalValue(d));
        int exponent = Math.getExponent(d);
        // An exponent below -1022 means a subnormal, which is rescaled after the switch: 2^-1074
        // becomes 2^-1022, giving -1022 - 52 = -1074.
        if (Math.getExponent(d) >= -1022) {
            boolean powerOfTwo;
            switch (mode) {
                case UNNECESSARY:
                    RoundingChecks.checkExact(isPowerOfTwo(d));
                    return exponent;
                case FLOOR:
                    return exponent;
                case CEILING:
                    roundUp = !isPowerOfTwo(d);
                    break;
                case DOWN:
                    if (exponent < 0) {
                        roundUp = true;
                    }
                    powerOfTwo = isPowerOfTwo(d);
                    roundUp &= !powerOfTwo;
                    break;
                case UP:
                    if (exponent >= 0) {
                        roundUp = true;
                    }
                    powerOfTwo = isPowerOfTwo(d);
                    roundUp &= !powerOfTwo;
                    break;
                case HALF_EVEN:
                case HALF_UP:
                case HALF_DOWN:
                    {
                        // Mantissa scaled into [1, 2); round up when its square exceeds 2.
                        double scaled = Double.longBitsToDouble(Double.doubleToRawLongBits(d)
                                & 0xfffffffffffffL | 0x3ff0000000000000L);
                        if (scaled * scaled > 2.0) {
                            roundUp = true;
                        }
                        break;
                    }
                default:
                    throw new AssertionError();
            }
            if (roundUp) {
                exponent++;
            }
            return exponent;
        }
        // Subnormal input: scale by 2^52 and correct the result.
        return log2(d * 4.503599627370496E15d) - 52;
    }

    public static boolean isIntegral(double d) {
        // Zero counts as integral; otherwise the fraction bits in use (52 minus trailing zeros)
        // must not exceed the exponent, so 2.5, with exponent 1 and two fraction bits, is not
        // integral.
        return Mp4Utils.isNormalValue(d) && (d == 0.0d || 52 - Long.numberOfTrailingZeros(Mp4Utils.doubleToMantissaBits(d)) <= Math.getExponent(d));
    }
}
