package wmt.common.app;

import unnamed.SettingsPanel;
import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.Transformer2;

import wmt.common.framework.ProtectableComponent;

final class SettingsViewFactory implements Transformer2 {
    
    SettingsViewFactory(ScreenFactory creator) {
    }
    
    public final PanelProvider resolve(Scope scope, ProtectableComponent comp) {
        return new SettingsPanel(scope);
    }
}
