/*
 * List cell renderer that shows frequency numbers in MHz, a blank for null and NONE for any value
 * equal to Decimal.ZERO.
 */
package unnamed;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders frequency values.
 */
public final class FrequencyRenderer extends DefaultListCellRenderer {
    private static NumberFormat format = NumberFormat.getNumberInstance();

    public final Component getListCellRendererComponent(JList jList, Object o, int i, boolean b, boolean b1) {
        super.getListCellRendererComponent(jList, o, i, b, b1);
        if (o == null) {
            setText("");
        } else if (Decimal.ZERO.equals(o)) {
            setText("NONE");
        } else {
            setText(FrequencyRenderer.formatFrequency((Number) o));
        }
        return this;
    }

    public static String formatFrequency(Number number) {
        // Truncates to int, divides by 1000 and formats with the default locale's number format,
        // e.g. 1550250 becomes 1550.25 and, in an English locale, "1,550.25 MHz".
        return new StringBuffer().append(format.format(number.intValue() / 1000.0)).append(" MHz").toString();
    }
}
