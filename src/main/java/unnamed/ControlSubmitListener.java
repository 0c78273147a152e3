package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refresh button of the charge panel: sets the flag and touches the first amount, in one
 * transaction.
 */
final class ControlSubmitListener implements ActionListener {
    private final ControlPanel2 panel;
    private final portal.publishers.Publisher counter;
    private final portal.publishers.ColumnTable source;

    ControlSubmitListener(ControlPanel2 panel, portal.publishers.Publisher counter, portal.publishers.ColumnTable source) {
        this.panel = panel;
        this.counter = counter;
        this.source = source;
    }

    public final void actionPerformed(ActionEvent event) {
        TransactionManager.runInTransaction(new CounterIncrement(panel, counter, source));
    }
}
