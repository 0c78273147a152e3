package unnamed;

import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * The overview screen of a scope: a title, then one line per part of the scope (the children of a
 * ring or protected context, else the scope itself).
 */
public final class OverviewPanel implements PanelProvider {

    private final JPanel panel = new JPanel(new GridLayout2());

    public OverviewPanel(final Scope scope) {
        PortalLookAndFeel.applyPaddingBorder(panel);
        panel.add(new JLabel(AttributeKeys.TERMINAL_SUMMARY.getText(false)),
                  new GridBagBuilder(0, 0).setAnchorNorthWest().setInsets(0, 0, 12, 0).build());
        final Scope[] parts = scope.splitScopes();
        for (int i = 0; i < parts.length; i++) {
            panel.add(new JLabel(parts[i].getContext().getName()),
                      new GridBagBuilder(0, i + 1).setAnchorNorthWest().setInsets(0, 0, 6, 0).build());
        }
        // The filler takes the spare room and keeps the lines at the top left.
        panel.add(new FillerComponent(), new GridBagBuilder(1, parts.length + 1).fillBothExpand().build());
    }

    public JPanel getPanel() {
        return panel;
    }
}
