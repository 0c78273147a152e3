package wmt.common.app;

import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.ProtectionEditPanel;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the protection screen: the protectable and protected components and their protection
 * settings.
 */
final class ProtectionViewFactory implements ScreenPanelFactory {

    ProtectionViewFactory(final ScreenFactory creator) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ProtectionEditPanel(scope);
    }
}
