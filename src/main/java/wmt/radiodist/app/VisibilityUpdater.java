/*
 * On each notification, shows the label only when the owner finds multiple hosts in the bound
 * table. Unless the environment is quiet, it then starts a TooltipThread to rebuild the tooltip.
 */
package wmt.radiodist.app;

import javax.swing.JLabel;

import portal.publishers.ColumnTable;

import unnamed.Notifiable;

import wmt.common.app.AppEnvironment;

final class VisibilityUpdater
implements Notifiable {
    private ColumnTable state;
    private JLabel label;
    private RadioWmtBuilderInternal owner;

    VisibilityUpdater(RadioWmtBuilderInternal radioWmtBuilderInternal, ColumnTable columnTable, JLabel jLabel) {
        this.owner = radioWmtBuilderInternal;
        this.state = columnTable;
        this.label = jLabel;
    }

    @Override
    public final void call() {
        // Nothing changes until the table is bound.
        if (this.state.isBound()) {
            boolean visible = RadioWmtBuilderInternal.hasMultipleHosts(this.owner, this.state);
            this.label.setVisible(visible);
            if (!AppEnvironment.isQuiet()) {
                // The visibility result becomes the thread's active flag, which can lead to an
                // error dialog.
                new TooltipThread(this.owner, false, this.state, visible, this.label).start();
            }
        }
    }
}
