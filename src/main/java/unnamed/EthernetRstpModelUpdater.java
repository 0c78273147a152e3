package unnamed;

import java.util.Collection;

import portal.publishers.Publisher;

/**
 * Lets the failure detection mode be chosen only while the RSTP model of the node is known and not
 * empty.
 */
final class EthernetRstpModelUpdater implements Notifiable {
    private final DacGePortSettingsPanel panel;
    private final Publisher rstpModel;

    EthernetRstpModelUpdater(DacGePortSettingsPanel panel, Publisher rstpModel) {
        this.panel = panel;
        this.rstpModel = rstpModel;
    }

    public final void update() {
        Object value = this.rstpModel.isValid() ? this.rstpModel.getValue() : null;
        boolean known = value instanceof Collection ? !((Collection) value).isEmpty() : value != null;
        this.panel.modeCombo.setEnabled(known);
    }
}
