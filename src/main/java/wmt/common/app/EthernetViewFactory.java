package wmt.common.app;

import portal.diagnostics.ethernet.EthernetPanel;

import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.Transformer2;

import wmt.common.framework.ProtectableComponent;

final class EthernetViewFactory implements Transformer2{     
        
        EthernetViewFactory(ScreenFactory creator){         
        }
        
        public final PanelProvider resolve(Scope scope, ProtectableComponent comp) {            
            return new EthernetPanel(scope);
        }        
    }
