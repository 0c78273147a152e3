package unnamed;

import javax.swing.JLabel;

/**
 * The label of a timer view that shows the time remaining, or that the timer is pending.
 */
final class TimeRemainingLabel
{
    private final JLabel label = new JLabel();

    TimeRemainingLabel()
    {
        label.setVisible(false);
    }

    JLabel getLabel()
    {
        return label;
    }

    /** Shows that the timer waits to start. */
    void showPending()
    {
        label.setText(AttributeKeys.pendingLabel.text(false, new String[0]));
        label.setEnabled(true);
        label.setVisible(true);
    }

    void hide()
    {
        label.setVisible(false);
    }

    /**
     * @param on        Whether the timer runs (the text is shown dimmed when not).
     * @param value     The time remaining, or a message.
     */
    void showMessage(boolean on, String value)
    {
        label.setText(value);
        label.setEnabled(on);
        label.setVisible(true);
    }
}
