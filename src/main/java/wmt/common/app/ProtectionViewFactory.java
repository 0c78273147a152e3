package wmt.common.app;

import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.ProtectionEditPanel;
import unnamed.Transformer2;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the protection screen: the protectable and protected components and their protection
 * settings.
 */
final class ProtectionViewFactory implements Transformer2 {

    ProtectionViewFactory(final ScreenFactory creator) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ProtectionEditPanel(scope);
    }
}
