package unnamed;

import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * The parts screen of a physical component: the terminal type, the component's module type and
 * the context it sits in.
 */
public final class PhysicalComponentPanel implements PanelProvider {

    private final JPanel panel = new JPanel(new GridLayout2());

    /**
     * @param scope the component's scope
     * @param type  the module type at the component's primary location; null when none is known
     * @param state the session's terminal type and state
     */
    public PhysicalComponentPanel(final Scope scope, final ModuleType type, final ResourceState state) {
        PortalLookAndFeel.applyPaddingBorder(panel);
        panel.add(new JLabel(AttributeKeys.PARTS.getText(false)),
                  new GridBagBuilder(0, 0).setInsets(0, 0, 12, 0).build());
        panel.add(new JLabel(state.getDisplayName()), new GridBagBuilder(0, 1).setInsets(0, 0, 6, 0).build());
        panel.add(new JLabel(type == null ? "" : type.getLabel()),
                  new GridBagBuilder(0, 2).setInsets(0, 0, 6, 0).build());
        panel.add(new JLabel(scope.getContext().getName()), new GridBagBuilder(0, 3).build());
        panel.add(new FillerComponent(), new GridBagBuilder(1, 4).fillBothExpand().build());
    }

    public JPanel getPanel() {
        return panel;
    }
}
