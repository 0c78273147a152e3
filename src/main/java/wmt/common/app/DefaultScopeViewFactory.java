/*
 * Creates a panel for the scope's default scope, which getDefaultScope supplies on each resolve,
 * so every call yields a new panel.
 */
package wmt.common.app;

import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

final class DefaultScopeViewFactory implements ScreenPanelFactory {
    
    DefaultScopeViewFactory(ScreenFactory creator) {
    }
    
    public final PanelProvider resolve(unnamed.Scope scope1, ProtectableComponent comp) {
        return new unnamed.DefaultScopePanel(scope1.getDefaultScope());
    }
}
