package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Tests the plain and scientific notations of {@link DecimalFormatter}, which follow BigDecimal.toString.
 */
public class DecimalFormatterTest {

    @Test
    public void zeroKeepsScaleDigitsUpToSix() {
        assertEquals("0", DecimalFormatter.format(0, 0));
        assertEquals("0.00", DecimalFormatter.format(0, 2));
        assertEquals("0.000000", DecimalFormatter.format(0, 6));
    }

    @Test
    public void zeroBeyondPlainScalesUsesExponent() {
        assertEquals("0E-7", DecimalFormatter.format(0, 7));
        assertEquals("0E+3", DecimalFormatter.format(0, -3));
        assertEquals("0E+2147483648", DecimalFormatter.format(0, Integer.MIN_VALUE));
    }

    @Test
    public void scaleZeroIsPlainInteger() {
        assertEquals("-42", DecimalFormatter.format(-42, 0));
    }

    @Test
    public void pointInsertedInsideDigits() {
        assertEquals("123.45", DecimalFormatter.format(12345, 2));
        assertEquals("-123.45", DecimalFormatter.format(-12345, 2));
    }

    @Test
    public void smallValuesGetLeadingZeros() {
        assertEquals("0.5", DecimalFormatter.format(5, 1));
        assertEquals("-0.005", DecimalFormatter.format(-5, 3));
        assertEquals("0.00000123", DecimalFormatter.format(123, 8));
    }

    @Test
    public void scientificBelowExponentMinusSix() {
        assertEquals("5E-9", DecimalFormatter.format(5, 9));
        assertEquals("-1.23E-9", DecimalFormatter.format(-123, 11));
    }

    @Test
    public void scientificForNegativeScale() {
        assertEquals("1.2345E+6", DecimalFormatter.format(12345, -2));
        assertEquals("7E+3", DecimalFormatter.format(7, -3));
    }
}
