package wmt.common.app;

import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.SoftwareStatusPanel;
import unnamed.ScreenPanelFactory;
import unnamed.WindowController;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the software management screen, whose dialogs belong to the main window.
 */
final class SoftwareViewFactory implements ScreenPanelFactory {

    private final ScreenFactory owner;

    SoftwareViewFactory(final ScreenFactory creator) {
        owner = creator;
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ViewPanel(new SoftwareStatusPanel(owner.frame, new WindowController(owner.frame)));
    }
}
