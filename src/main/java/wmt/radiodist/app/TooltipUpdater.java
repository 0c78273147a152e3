/*
 * Runs on the event thread, sets the label's tooltip to the built text, and may queue one error
 * dialog.
 */
package wmt.radiodist.app;

import javax.swing.SwingUtilities;

import wmt.common.app.AppEnvironment;

final class TooltipUpdater
implements Runnable {
    final StringBuffer text;
    final TooltipThread owner;

    TooltipUpdater(TooltipThread tooltipThread, StringBuffer stringBuffer) {
        this.owner = tooltipThread;
        this.text = stringBuffer;
    }

    @Override
    public final void run() {
        // A dialog is queued only when the state turns active while initialized was false, in an
        // interactive environment, with no dialog already open. Setting the owner's active flag
        // blocks further dialogs until ErrorDialogTask clears it.
        if (!this.owner.owner.initialized && this.owner.active && AppEnvironment.isInteractive() && !this.owner.owner.active) {
            this.owner.owner.active = true;
            SwingUtilities.invokeLater(new ErrorDialogTask(this));
        }
        // Records the current state, so the next update opens a dialog only after a change from
        // inactive to active.
        this.owner.owner.initialized = this.owner.active;
        this.owner.label.setToolTipText(this.text.toString());
    }
}
