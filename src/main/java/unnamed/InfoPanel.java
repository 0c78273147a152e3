package unnamed;

import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * The terminal information screen (ConfEditInformation): a title, an info label and a details
 * panel. {@link VisibilityUpdater9} shows the info label or the details panel; both stay hidden
 * until it has a value, as it hides them while the value is unavailable.
 */
public final class InfoPanel implements PanelProvider {

    private final JPanel panel = new JPanel(new GridLayout2());
    /** Shown when the watched value is available but false. */
    final JLabel iconLabel = new JLabel(AttributeKeys.info.getText(false));
    /** Shown when the watched value is available and true. */
    final JPanel detailsPanel = new JPanel(new GridLayout2());

    /**
     * @param scope the screen's scope; not used, as the terminal information objects are not known
     */
    public InfoPanel(final Scope scope) {
        PortalLookAndFeel.applyPaddingBorder(panel);
        iconLabel.setToolTipText(AttributeKeys.infoTooltip.getText(false));
        iconLabel.setVisible(false);
        detailsPanel.setOpaque(false);
        detailsPanel.setVisible(false);
        panel.add(new JLabel(AttributeKeys.EDIT_INFORMATION.getText(false)),
                  new GridBagBuilder(0, 0).setInsets(0, 0, 12, 0).build());
        panel.add(iconLabel, new GridBagBuilder(0, 1).build());
        panel.add(detailsPanel, new GridBagBuilder(0, 2).fillHorizontal().build());
        panel.add(new FillerComponent(), new GridBagBuilder(1, 3).fillBothExpand().build());
    }

    public JPanel getPanel() {
        return panel;
    }
}
