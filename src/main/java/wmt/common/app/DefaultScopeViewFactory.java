package wmt.common.app;

import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.Transformer2;

import wmt.common.framework.ProtectableComponent;

final class DefaultScopeViewFactory implements Transformer2 {
    
    DefaultScopeViewFactory(ScreenFactory creator) {
    }
    
    public final PanelProvider resolve(unnamed.Scope scope1, ProtectableComponent comp) {
        return new unnamed.DefaultScopePanel(scope1.getDefaultScope());
    }
}
