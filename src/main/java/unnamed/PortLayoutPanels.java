package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import wmt.common.components.RouteModel;
import wmt.common.framework.BitRateType;

/**
 * The port layout of a module for a bus rate: the route list's ports and channels as ColumnLayoutPanel
 * shows them for the mode read, with the list's link flag, and the mode selection of the same list.
 */
final class PortLayoutPanels {
    private final JPanel mainView = new JPanel(new GridBagLayout());
    private final ModeSelectionPanel modeSelection;

    PortLayoutPanels(MnemonicManager mnemonics, RouteModel routes, BitRateType busRate, Scope scope) {
        LinkBundle bundle = routes.getRouteList();
        this.mainView.setBorder(BorderFactory.createTitledBorder(busRate == null ? "" : busRate.getName()));
        this.mainView.add(new ColumnLayoutPanel(bundle, bundle.getRootOutput()).getComponent(), new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 3, 6), 0, 0));
        this.modeSelection = new ModeSelectionPanel(bundle, mnemonics);
    }

    final JComponent getMainView() {
        return this.mainView;
    }

    final ModeSelectionPanel getModeSelection() {
        return this.modeSelection;
    }
}
