package unnamed;

import static org.junit.Assert.assertEquals;

import java.text.NumberFormat;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the count rounding of {@link CountFormat} and the scaling of {@link ScaledFormatter}.
 */
public class CountFormatTest {

    private Locale saved;

    @Before
    public void useUsLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void positiveFractionBelowOneShowsAsOne() {
        CountFormat format = new CountFormat();
        assertEquals("1", format.format(0.3));
        assertEquals("0", format.format(0.0));
    }

    @Test
    public void roundsHalfEvenWithGrouping() {
        CountFormat format = new CountFormat();
        assertEquals("12,346", format.format(12345.6));
        assertEquals("2", format.format(2.5));
    }

    @Test
    public void scaledFormatterDividesAndAddsUnit() {
        ScaledFormatter formatter = new ScaledFormatter(NumberFormat.getInstance(), 1000.0, "kHz");
        assertEquals("2.5 kHz", formatter.formatWithUnit(2500));
        assertEquals("--- kHz", formatter.formatWithUnit(Double.NaN));
    }
}
