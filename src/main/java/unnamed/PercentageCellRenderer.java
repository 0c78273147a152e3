package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a percentage (0 to 100) as a progress bar with its value as text; cells without a number,
 * or with a negative one (no progress), show an empty bar.
 */
public final class PercentageCellRenderer extends JProgressBar implements TableCellRenderer {

    /**
     * @param width the widest the bar is drawn, in pixels
     */
    public PercentageCellRenderer(int width) {
        super(0, 100);
        setStringPainted(true);
        setBorderPainted(false);
        setMaximumSize(new Dimension(width, Integer.MAX_VALUE));
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value instanceof Number && ((Number) value).intValue() >= 0) {
            int percent = Math.max(0, Math.min(100, ((Number) value).intValue()));
            setValue(percent);
            setString(percent + " %");
        } else {
            setValue(0);
            setString("");
        }
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return this;
    }
}
