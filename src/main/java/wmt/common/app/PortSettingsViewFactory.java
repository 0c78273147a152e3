package wmt.common.app;

import unnamed.PortSettingsPanel;
import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.Transformer2;

import wmt.common.framework.ProtectableComponent;

final class PortSettingsViewFactory implements Transformer2{
        
        
        PortSettingsViewFactory(ScreenFactory creator){ 
        }
        
        public final PanelProvider resolve(Scope scope, ProtectableComponent comp){            
            return new PortSettingsPanel(scope);
        }
    }
