package unnamed;

import javax.swing.JLabel;

import wmt.common.gui.utilities.ActionIcons;

/**
 * The label of a timer view that shows the time chosen by the user, as plain text or with a clock
 * icon.
 */
final class UserTimeLabel
{
    private final JLabel label = new JLabel();

    UserTimeLabel()
    {
        label.setVisible(false);
    }

    JLabel getLabel()
    {
        return label;
    }

    void setLabelVisible(boolean visible)
    {
        label.setVisible(visible);
    }

    /** Shows a text without icon. */
    void showText(String text)
    {
        label.setIcon(null);
        label.setText(text);
        label.setVisible(true);
    }

    /** Shows a time with the clock icon. */
    void showTextWithIcon(String text)
    {
        label.setIcon(ActionIcons.counterClockIcon14.getIcon());
        label.setText(text);
        label.setVisible(true);
    }
}
