package unnamed;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.ui.widgets.CheckBoxField;
import wmt.common.components.RouteModel;
import wmt.common.framework.BitRateType;

/**
 * The port layout of a module for a bus rate: a check box per port and channel of the route list,
 * on while the port or channel is used, and the mode selection of the same list.
 */
final class PortLayoutPanels {
    private final JPanel mainView = new JPanel(new GridLayout2());
    private final ModeSelectionPanel modeSelection;

    PortLayoutPanels(MnemonicManager mnemonics, RouteModel routes, BitRateType busRate, Scope scope) {
        LinkBundle bundle = routes.getRouteList();
        this.mainView.setBorder(BorderFactory.createTitledBorder(busRate == null ? "" : busRate.getName()));
        PortalChannel[] items = bundle.getItems();
        for (int i = 0; i < items.length; i++) {
            CheckBoxField field = new CheckBoxField(items[i].getName(), (Character) null);
            field.bind(items[i].getEnabledValue());
            this.mainView.add(field.getComponent(), new LayoutConstraints(0, i, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 6, 3, 6), 0, 0));
        }
        this.modeSelection = new ModeSelectionPanel(bundle, mnemonics);
    }

    final JComponent getMainView() {
        return this.mainView;
    }

    final ModeSelectionPanel getModeSelection() {
        return this.modeSelection;
    }
}
