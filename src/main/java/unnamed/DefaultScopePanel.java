package unnamed;

import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * The screen of the terminal's default scope: names the context the scope stands for.
 */
public final class DefaultScopePanel implements PanelProvider {

    private final JPanel panel = new JPanel(new GridBagLayout());

    /**
     * @param scope the default (terminal) scope
     */
    public DefaultScopePanel(final Scope scope) {
        PortalLookAndFeel.applyPaddingBorder(panel);
        panel.add(new JLabel(scope.getContext().getName()), new GridBagBuilder(0, 0).build());
        panel.add(new FillerComponent(), new GridBagBuilder(1, 1).fillBothExpand().build());
    }

    public JPanel getPanel() {
        return panel;
    }
}
