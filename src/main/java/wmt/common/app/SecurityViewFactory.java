package wmt.common.app;

import unnamed.ChangePasswordPanel;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.Transformer2;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the security screen: the passwords of the three user roles.
 */
final class SecurityViewFactory implements Transformer2 {

    SecurityViewFactory(final ScreenFactory creator) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ViewPanel(new ChangePasswordPanel());
    }
}
