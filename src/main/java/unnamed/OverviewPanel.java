package unnamed;

import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * The overview screen of a scope: a title, then the table of the terminal's components and their
 * status.
 */
public final class OverviewPanel implements PanelProvider {

    private final JPanel panel = new JPanel(new GridBagLayout());

    public OverviewPanel(final Scope scope) {
        PortalLookAndFeel.applyPaddingBorder(panel);
        panel.add(new JLabel(AttributeKeys.TERMINAL_SUMMARY.getText(false)),
                  new GridBagBuilder(0, 0).setAnchorNorthWest().setInsets(0, 0, 12, 0).build());
        // The terminal's components and their status: one row per component (MainView).
        panel.add(new MainView(scope).getPanel(), new GridBagBuilder(0, 1).fillBothExpand().build());
    }

    public JPanel getPanel() {
        return panel;
    }
}
