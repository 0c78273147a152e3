package wmt.common.app;

import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.SessionDetailsPanel;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the history reset screen: the time the terminal's history was last reset (the history
 * clear model), with the reset and the undo of it.
 */
final class HistoryResetViewFactory implements ScreenPanelFactory {

    HistoryResetViewFactory(final ScreenFactory creator) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ViewPanel(new SessionDetailsPanel(scope));
    }
}
