package wmt.common.app;

import unnamed.PanelProvider;
import unnamed.RestoreDialog;
import unnamed.SaveDialog;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the configuration backup (SaveDialog) or restore (RestoreDialog) screen: a panel in a
 * dialog of its own, which ScreenFactory shows as that window.
 */
final class BackupViewFactory implements ScreenPanelFactory {

    private final boolean restore;

    BackupViewFactory(final boolean restore) {
        this.restore = restore;
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ViewPanel(restore ? (javax.swing.JPanel) new RestoreDialog(scope) : new SaveDialog(scope));
    }
}
