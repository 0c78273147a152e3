package wmt.common.app;

import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.NetworkingSettingsPanel;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the networking screen: the tabbed IP settings, with the main window as the owner of
 * their dialogs.
 */
final class NetworkingViewFactory implements ScreenPanelFactory {

    private final ScreenFactory owner;

    NetworkingViewFactory(final ScreenFactory creator) {
        owner = creator;
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new NetworkingSettingsPanel(scope, owner.frame);
    }
}
