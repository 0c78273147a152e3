package unnamed;

import portal.publishers.Publisher;

/**
 * Shows a frequency range ({@link BigDecimalRange}) in the panel's range area on two lines, the minimum above
 * the maximum; the area is emptied while the range has no value.
 */
final class TwoLineDisplayUpdater implements Notifiable
{
    private final ComboTextPanel panel;
    private final Publisher range;

    TwoLineDisplayUpdater(ComboTextPanel panel, Publisher range)
    {
        this.panel = panel;
        this.range = range;
    }

    public final void execute()
    {
        if (range.hasValue() && range.getValue() instanceof BigDecimalRange) {
            final BigDecimalRange value = (BigDecimalRange) range.getValue();
            panel.rangeArea.setText(value.getMin().toPlainString() + "\n" + value.getMax().toPlainString());
        } else {
            panel.rangeArea.setText("");
        }
    }
}
