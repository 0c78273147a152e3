package wmt.radiodist.app;

import javax.swing.JOptionPane;

import unnamed.Messages;

import wmt.common.gui.utilities.ActionIcons;

final class ErrorDialogTask
implements Runnable {
    private TooltipUpdater updater;

    ErrorDialogTask(TooltipUpdater tooltipUpdater) {
        this.updater = tooltipUpdater;
    }

    @Override
    public final void run() {
        // The dialog blocks until closed, and only
        // then is the owner's active flag cleared so another error dialog may open.
        JOptionPane.showMessageDialog(this.updater.owner.owner.mainFrame, this.updater.text, Messages.errorTitle.toText(false, new String[0]), JOptionPane.WARNING_MESSAGE, ActionIcons.ERROR_ICON.getIcon());
        this.updater.owner.owner.active = false;
    }
}
