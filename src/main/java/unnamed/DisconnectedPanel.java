package unnamed;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shown in place of the terminal's components while they cannot be read: the terminal type and
 * that it is disconnected.
 */
final class DisconnectedPanel
{
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 6));

    DisconnectedPanel(TerminalType type)
    {
        panel.setOpaque(false);
        panel.add(new JLabel(type.getDescription()));
        panel.add(new JLabel(AttributeKeys.disconnected.getText(false)));
    }

    final JComponent getComponent()
    {
        return panel;
    }
}
