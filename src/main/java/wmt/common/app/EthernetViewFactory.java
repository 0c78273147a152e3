package wmt.common.app;

import portal.diagnostics.ethernet.EthernetPanel;
import portal.diagnostics.ethernet.EthernetTab;

import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.Transformer2;

import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectableComponent;

final class EthernetViewFactory implements Transformer2{     
        
        EthernetViewFactory(ScreenFactory creator){         
        }
        
        public final PanelProvider resolve(Scope scope, ProtectableComponent comp) {            
            // The DAC GE's MAC table is EthernetTab (its filters are the DAC GE's ports).
            if (comp != null && comp.getType() == ModuleType.DAC_GE) {
                return new EthernetTab(scope.getRegistry(), scope.getContext());
            }
            return new EthernetPanel(scope);
        }        
    }
