/*
 * Turns an unscaled long and a scale into decimal text. A scale of zero gives plain digits. A
 * positive scale with an adjusted exponent of at least -6 gives a decimal point. Any other case
 * gives one leading digit and an E exponent. The class holds only this static method and cannot be
 * created.
 */
package unnamed;

final class DecimalFormatter {
    static {
        // Per-radix tables of digit counts and powers; not read anywhere.
        int[] digitsPerInt = {-1, -1, 31, 19, 15, 13, 11, 11, 10, 9, 9, 8, 8, 8, 8, 7, 7, 7, 7, 7, 7, 7, 6, 6, 6, 6,
                6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 5};
        int[] intRadix = {Integer.MIN_VALUE, 1162261467, 1073741824, 1220703125, 362797056, 1977326743, 1073741824,
                387420489, 1000000000, 214358881, 429981696, 815730721, 1475789056, 170859375, 268435456, 410338673,
                612220032, 893871739, 1280000000, 1801088541, 113379904, 148035889, 191102976, 244140625, 308915776,
                387420489, 481890304, 594823321, 729000000, 887503681, 1073741824, 1291467969, 1544804416, 1838265625,
                60466176};
    }

    private DecimalFormatter() {
    }

    /**
     * Formats the unscaled value {@code l} with the given scale, in plain
     * notation when possible and in scientific notation otherwise.
     */
    static String format(long l, int scale) {
        // The sign is removed here and added back as a leading '-' after the digits are placed.
        boolean negative = (l < 0);
        if (negative) {
            l = -l;
        }
        // Zero has no digits to place, so scales 0 to 6 return fixed text; other scales give 0E
        // and the negated scale, e.g. scale 7 gives 0E-7 and scale -3 gives 0E+3.
        if (l == 0) {
            switch (scale) {
                case 0:
                    return "0";
                case 1:
                    return "0.0";
                case 2:
                    return "0.00";
                case 3:
                    return "0.000";
                case 4:
                    return "0.0000";
                case 5:
                    return "0.00000";
                case 6:
                    return "0.000000";
                default:
                    StringBuffer buf = new StringBuffer();
                    if (scale < 0) {
                        buf.append("0E+");
                    } else {
                        buf.append("0E");
                    }
                    // Negating Integer.MIN_VALUE would overflow int, so its magnitude is written
                    // as text.
                    buf.append(((scale == Integer.MIN_VALUE) ? "2147483648" : Integer.toString(-scale)));
                    return buf.toString();
            }
        }
        // The digits are filled from index 26 downward; index 27 is left free for the shift that
        // inserts the decimal point.
        char[] digits = new char[28];
        int charPos = 27;
        // Digits are produced from the least significant end by repeated division by 10; 12345
        // fills indices 22 to 26 and leaves charPos at 22.
        do {
            long q = l;
            l /= 10;
            digits[--charPos] = (char) (((int) (q - l * 10)) + '0');
        } while (l != 0);
        // The cast makes the sum long, so a large scale cannot overflow int. The result is the
        // digit count minus the scale minus one; 5 digits with scale 2 give 2.
        long exponent = (long) charPos + scale;
        exponent = 27 - exponent - 1;

        if (scale == 0) {
            if (negative) {
                digits[--charPos] = '-';
            }
            return new String(digits, charPos, 27 - charPos);
        }

        if ((scale > 0) && (exponent >= -6)) {
            if (exponent >= 0) {
                // For 12345 with scale 2, charPos2 is 24: indices 24 to 26 move up one place and
                // index 25 takes the point, giving 123.45.
                int charPos2 = charPos + (int) exponent;
                for (int i = 26; i >= charPos2; i--) {
                    digits[i + 1] = digits[i];
                }
                digits[charPos2 + 1] = '.';
                if (negative) {
                    digits[--charPos] = '-';
                }
                return new String(digits, charPos, 27 - charPos + 1);
            }
            // A negative exponent needs -exponent - 1 zeros after the point; 5 with scale 3 has
            // exponent -3 and gives 0.005.
            for (int i = 2; i < -exponent + 1; i++) {
                digits[--charPos] = '0';
            }
            digits[--charPos] = '.';
            digits[--charPos] = '0';
            if (negative) {
                digits[--charPos] = '-';
            }
            return new String(digits, charPos, 27 - charPos);
        }
        // Scientific form: 123 with scale -1 gives 1.23E+3, and 1 with scale 10 gives 1E-10.
        StringBuffer buf = new StringBuffer(34 - (charPos + 1));
        if (negative) {
            buf.append('-');
        }
        if (27 - (charPos + 1) >= 1) {
            buf.append(digits[charPos]);
            buf.append('.');
            buf.append(digits, charPos + 1, 27 - charPos - 1);
        } else {
            buf.append(digits, charPos, 27 - charPos);
        }
        buf.append('E');
        // Long.toString already writes the '-' of a negative exponent, so only a positive one
        // needs '+'.
        if (exponent > 0) {
            buf.append('+');
        }
        buf.append(Long.toString(exponent));
        return buf.toString();
    }
}
