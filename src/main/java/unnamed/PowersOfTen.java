package unnamed;

import java.math.BigInteger;

/**
 * This static, package-private class caches powers of 5 as {@link java.math.BigInteger}s,
 * and provides calculations for powers of 10.
 */
final class PowersOfTen {

    /** Small powers of 5 that fit in 31 bits. */
    private static int smallFivePowers[] =
            new int[]{1, 5, 25, 125, 625, 3125, 15625, 78125, 390625, 1953125,
                    9765625, 48828125, 244140625, 1220703125};

    /** Powers of 10, from 10<sup>0</sup> to 10<sup>31</sup>. */
    static final java.math.BigInteger powersOfTen[] = new java.math.BigInteger[32];

    /** Powers of 5, from 5<sup>0</sup> to 5<sup>31</sup>. */
    static final BigInteger powersOfFive[] = new java.math.BigInteger[32];

    static {
        // Fill in the tables of powers of 10 and powers of 5.
        long fivePower = 1L;
        // Up to 5^18 the value fits in a long, and shifting left by i bits multiplies by 2^i, so
        // 10^i = 5^i << i; for i = 18, 5^18 is about 3.8e12 and 10^18 still fits below 2^63.
        int i = 0;
        while (i <= 18) {
            powersOfFive[i] = BigInteger.valueOf(fivePower);
            powersOfTen[i] = BigInteger.valueOf(fivePower << i);
            fivePower *= 5;
            ++i;
        }
        // Past index 18 a long would overflow, so later entries are built by BigInteger
        // multiplication from the previous entry.
        while (i < powersOfTen.length) {
            powersOfFive[i] = powersOfFive[i - 1].multiply(powersOfFive[1]);
            powersOfTen[i] = powersOfTen[i - 1].multiply(BigInteger.TEN);
            ++i;
        }
    }


    /**
     * This method returns a reference to the {@link java.math.BigInteger} form of
     * <tt>10<sup><i>p</i></sup></tt>.
     * <p>
     * The return value is either equal to a private cache value or a new object.
     * Clients MUST NOT attempt to modify the return value.
     *
     * @param p the exponent to which 10 is raised
     * @return 10 raised to the power <i>p</i> in the {@link java.math.BigInteger} form
     * @throws OutOfMemoryError if the estimated size of the result exceeds
     *                          <tt>Runtime.getRuntime().freeMemory()</tt>
     * @see ErrorMessages
     */
    static BigInteger tenPow(long p) {

        BigInteger result;
        // Only used in branches where p fits in an int, except the last branch, which works with p
        // directly.
        int exponent = (int) p;
        if (p < powersOfTen.length) {
            result = powersOfTen[exponent];
        } else if (p <= 50) {
            result = BigInteger.TEN.pow(exponent);
        } else if (p <= 1000) {
            // 10^p equals 5^p shifted left by p bits, which is cheaper than raising ten itself to
            // the power p.
            result = powersOfFive[1].pow(exponent).shiftLeft(exponent);
        } else if ((1 + (long) (p / 2.4082399653118496)) > Runtime.getRuntime().freeMemory()) {
            String errorMessage = ErrorMessages.getMessage("math.01");
            throw new OutOfMemoryError(errorMessage);
        } else if (p <= Integer.MAX_VALUE) {
            result = powersOfFive[1].pow(exponent).shiftLeft(exponent);
        } else {
            // For exponents beyond the int range, BigInteger.pow and shiftLeft take only int
            // arguments, so the power of five and the shift are each split into chunks of
            // Integer.MAX_VALUE plus a remainder.
            BigInteger fivePower = powersOfFive[1].pow(Integer.MAX_VALUE);
            result = fivePower;
            int exponentRemainder = (int) (p % Integer.MAX_VALUE);
            long exponentMax_int = p - Integer.MAX_VALUE;
            while (exponentMax_int > Integer.MAX_VALUE) {
                result = result.multiply(fivePower);
                exponentMax_int -= Integer.MAX_VALUE;
            }
            result = result.multiply(powersOfFive[1].pow(exponentRemainder));
            result = result.shiftLeft(Integer.MAX_VALUE);
            // The chunk counter is restarted here because the multiply loop above consumed it; the
            // shifts must cover the same count of chunks.
            exponentMax_int = p - Integer.MAX_VALUE;
            while (exponentMax_int > Integer.MAX_VALUE) {
                result = result.shiftLeft(Integer.MAX_VALUE);
                exponentMax_int -= Integer.MAX_VALUE;
            }
            result = result.shiftLeft(exponentRemainder);
        }
        return result;
    }

    /**
     * Multiply the given BigInteger by <tt>5</tt><sup><i>exp</i></sup>.
     *
     * @param val The value to be multiplied by 5<sup><i>exp</i></sup>.
     * @param exp The non-negative exponent.
     * @return The value of {@code val} &times; 5<sup><i>exp</i></sup>.
     */
    static BigInteger multiplyByFivePow(BigInteger val, int exp) {
        // Exponents below 14 use the int table, exponents below 32 use the cached BigIntegers, and
        // larger ones compute 5^exp directly.
        return (exp < smallFivePowers.length) ? val.multiply(
                BigInteger.valueOf((long) smallFivePowers[exp])) :
                (exp < powersOfFive.length) ? val.multiply(powersOfFive[exp]) :
                        val.multiply(powersOfFive[1].pow(exp));
    }

}
