package unnamed;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Creates a simple icon holder with a providable visibility StateCheck.
 */
final class IconLabel
{
    private final StateCheck visibility;

    /** The label showing the icon. */
    private final JLabel label;

    public IconLabel( Icon ibl, StateCheck hook)
    {
        visibility= hook;

        label= new JLabel( ibl);
        label.setOpaque( false);
        // Visibility is evaluated once here and afterwards only on explicit updateVisibility()
        // calls.
        updateVisibility();
    }

    public final void updateVisibility()
    {
        label.setVisible( visibility.evaluate());
    }

    public final JComponent getComponent()
    {
        return label;
    }

    public final int getIconWidth2()
    {
        // Throws if the label has no icon.
        return label.getIcon().getIconWidth();
    }
}
