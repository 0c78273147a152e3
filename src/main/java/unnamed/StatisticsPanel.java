package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * One series in a chart's summary form: the mean of its values over the shown interval, their sum,
 * and (with an optional format) the sum's share of the total of its weight group.
 */
public final class StatisticsPanel {

    /** The padding of the value cells. */
    public static final Border PADDING_BORDER = BorderFactory.createEmptyBorder(0, 6, 0, 6);

    private final RowWindow rows;
    private final ChannelItem item;
    private final RowValueCalculator values;
    private final JLabel primaryLabel = createLabel();
    private final JLabel secondaryLabel = createLabel();
    private final JLabel tertiaryLabel = createLabel();
    private double lastValue;

    public StatisticsPanel(RowWindow rows, ChannelItem item) {
        this.rows = rows;
        this.item = item;
        // Items that give no values show no figures.
        this.values = item instanceof SeriesStyleProvider ? ((SeriesStyleProvider) item).getValueSource() : null;
    }

    private static JLabel createLabel() {
        JLabel label = new JLabel("", SwingConstants.RIGHT);
        label.setBorder(PADDING_BORDER);
        return label;
    }

    /** Computes the figures over the rows of an interval, within the rows there are. */
    public final void update(Interval interval) {
        double sum = Double.NaN;
        int count = 0;
        int end = Math.min(interval.getEnd(), rows.getEndIndex());
        for (int i = Math.max(interval.getStart(), rows.getStartIndex()); values != null && i < end; i++) {
            double value = values.calculate(rows, i);
            // Rows without a value are left out.
            if (!Double.isNaN(value)) {
                sum = count == 0 ? value : sum + value;
                count++;
            }
        }
        // A series without values adds nothing to its group's total.
        lastValue = count == 0 ? 0 : sum;
        primaryLabel.setText(format(item.getFirstFormat(), count == 0 ? Double.NaN : sum / count));
        secondaryLabel.setText(format(item.getSecondFormat(), sum));
    }

    private static String format(ScaledFormatter formatter, double value) {
        return formatter == null ? "" : formatter.formatValue(value);
    }

    /** Returns the sum computed by the last update; 0 when there was no value. */
    public final double getLastValue() {
        return lastValue;
    }

    /** Shows the last sum as a share of the total of its group. */
    public final void updateRatio(double total) {
        tertiaryLabel.setText(format(item.getOptionalFormat(), total > 0 ? lastValue / total : Double.NaN));
    }

    public final JLabel getPrimaryLabel() {
        return primaryLabel;
    }

    public final JLabel getSecondaryLabel() {
        return secondaryLabel;
    }

    public final JLabel getTertiaryLabel() {
        return tertiaryLabel;
    }
}
