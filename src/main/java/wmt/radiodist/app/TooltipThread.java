/*
 * Builds the owner's host table text off the event thread, then passes it to a TooltipUpdater on
 * the event thread. That updater also reads this thread's label and active flag.
 */
package wmt.radiodist.app;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import portal.publishers.ColumnTable;

final class TooltipThread
extends Thread {
    private final boolean batch;
    private final ColumnTable state;
    /**
     * TooltipUpdater uses this flag to decide whether to open an error dialog and to set the
     * owner's initialized flag.
     */
    final boolean active;
    final JLabel label;
    final RadioWmtBuilderInternal owner;

    public TooltipThread(RadioWmtBuilderInternal radioWmtBuilderInternal, boolean batch, ColumnTable columnTable, boolean active, JLabel jLabel) {
        this.owner = radioWmtBuilderInternal;
        this.batch = false;
        this.state = columnTable;
        this.active = active;
        this.label = jLabel;
    }

    @Override
    public final void run() {
        StringBuffer stringBuffer = RadioWmtBuilderInternal.buildHostTable(this.owner, this.batch, this.state);
        SwingUtilities.invokeLater(new TooltipUpdater(this, stringBuffer));
    }
}
