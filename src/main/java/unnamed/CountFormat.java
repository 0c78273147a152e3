package unnamed;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

/** Formats a number.
 * Show a floating point as an integer, unless its value is between zero and one,
 * in which case show it as one.
 */
public final class CountFormat extends NumberFormat {
	private DecimalFormat decimalFormat;

	public CountFormat() {
		super();
		// Grouped integer pattern, so 12345.6 formats as 12,346.
		decimalFormat = new DecimalFormat("#,##0");
	}

	/** Round the double value.
	 * If value is in (0.0, 1.0) replace with 1.0.
	 */
	public final StringBuffer format(double value, StringBuffer sb, FieldPosition fp) {
		// Keeps small positive fractions from rounding to zero: 0.3 shows as 1, 0.0 stays 0, 2.5
		// rounds by the pattern's half-even rule to 2.
		if (value > 0 && value < 1) value = 1.0;
		return decimalFormat.format(value, sb, fp);
	}

	/**
	 * Longs go straight through; no zero-to-one adjustment applies.
	 */
	public final StringBuffer format(long value, StringBuffer sb, FieldPosition fp) {
		return decimalFormat.format(value, sb, fp);
	}

	public final Number parse(String source, ParsePosition pp) {
		return decimalFormat.parse(source, pp);
	}
}
