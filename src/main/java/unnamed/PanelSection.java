package unnamed;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A section of a screen: a panel laid out on a grid. Also boxes longs for the table code.
 */
public class PanelSection implements PanelProvider {

    private final JPanel panel = new JPanel(new GridBagLayout());

    public PanelSection() {
        panel.setOpaque(false);
    }

    /** A section for the scope's screen, titled with the name of the scope's context. */
    public PanelSection(final Scope scope) {
        this();
        panel.setBorder(BorderFactory.createTitledBorder(scope.getContext().getName()));
    }

    public JPanel getPanel() {
        return panel;
    }

    /** The value as a Long (shared instances for small values). */
    public static Long boxLong(long value) {
        return Long.valueOf(value);
    }
}
