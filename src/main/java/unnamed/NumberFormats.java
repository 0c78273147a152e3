/*
 * Holds one shared set of three DecimalFormat patterns, built eagerly with the default locale's
 * symbols, showing infinity as *** and NaN as ---. Each getter returns the same object on every
 * call, so changing a format affects every caller.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class NumberFormats {
  private static NumberFormats instance = new NumberFormats();
  private final DecimalFormat integerFormat;
  private final DecimalFormat decimalFormat;
  private final DecimalFormat scientificFormat;

  private NumberFormats() {
    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    symbols.setInfinity("***");
    symbols.setNaN("---");
    integerFormat = new DecimalFormat("#,##0", symbols);
    decimalFormat = new DecimalFormat("#,##0.00", symbols);
    // With English symbols, 12345 formats as 1.23E4 and 1234.5 as 1,234.50 under the decimal
    // pattern.
    scientificFormat = new DecimalFormat("0.00E0", symbols);
  }

  public static NumberFormats getInstance() {
    return instance;
  }

  public final DecimalFormat getIntegerFormat() {
    return integerFormat;
  }

  public final DecimalFormat getDecimalFormat() {
    return decimalFormat;
  }

  public final DecimalFormat getScientificFormat() {
    return scientificFormat;
  }
}
