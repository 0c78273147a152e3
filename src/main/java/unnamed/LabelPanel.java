package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the name of a channel; while enabled it is painted in the background colour set on it.
 */
final class LabelPanel extends JPanel
{
    private final JLabel label;
    private Color enabledBackground;

    LabelPanel(PortalChannel channel)
    {
        super(new BorderLayout());
        label = new JLabel(channel == null ? "" : channel.getName());
        setOpaque(false);
        add(label, BorderLayout.CENTER);
    }

    /** Sets the background shown while the panel is enabled; null shows none. */
    public final void setEnabledBackground(Color color)
    {
        enabledBackground = color;
        applyBackground();
    }

    /** Sets the key code of the label's mnemonic. */
    public final void setMnemonic(int keyCode)
    {
        label.setDisplayedMnemonic(keyCode);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        label.setEnabled(enabled);
        applyBackground();
    }

    private void applyBackground()
    {
        boolean painted = enabledBackground != null && isEnabled();
        setOpaque(painted);
        if (painted) {
            setBackground(enabledBackground);
        }
        repaint();
    }
}
