package unnamed;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * A number format that shows values divided by a divisor (2500 with 1000 shows as 2.5 through the
 * given format) and parses shown values back, multiplied.
 */
public final class ScaledFormat extends NumberFormat {

    private final double divisor;
    private final NumberFormat format;

    public ScaledFormat(double divisor, NumberFormat format) {
        this.divisor = divisor;
        this.format = format;
    }

    public final StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
        return format.format(number / divisor, toAppendTo, pos);
    }

    public final StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
        return format.format(number / divisor, toAppendTo, pos);
    }

    public final Number parse(String source, ParsePosition parsePosition) {
        Number number = format.parse(source, parsePosition);
        return number == null ? null : new Double(number.doubleValue() * divisor);
    }
}
