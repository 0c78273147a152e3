package unnamed;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ValueLabelWidget;

/**
 * Shows the receive and transmit rates of a port in Mbps, each on its own row.
 */
public final class RxTxPanel {

    private final JPanel panel = new JPanel(new GridLayout(2, 2, 6, 2));

    public RxTxPanel(Publisher rxRate, Publisher txRate) {
        panel.setOpaque(false);
        addRow(new LocalizedString("RX_LABEL").text(), new OperationExpression(new RateFormatter(this, rxRate), rxRate));
        addRow(new LocalizedString("TX_LABEL").text(), new OperationExpression(new ThroughputFormatter(this, txRate), txRate));
    }

    private void addRow(String name, Publisher text) {
        panel.add(new JLabel(name));
        panel.add(new ValueLabelWidget(text).getComponent());
    }

    public final JComponent getComponent() {
        return panel;
    }
}
