package unnamed;

import portal.publishers.Publisher;

/**
 * Shows a frequency range ({@link Range2}) in the panel's range area on two lines, the minimum above
 * the maximum; the area is emptied while the range has no value.
 */
final class TwoLineDisplayUpdater implements Callback2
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
        if (range.hasValue() && range.getValue() instanceof Range2) {
            final Range2 value = (Range2) range.getValue();
            panel.rangeArea.setText(value.getMin().toPlainString() + "\n" + value.getMax().toPlainString());
        } else {
            panel.rangeArea.setText("");
        }
    }
}
