package wmt.common.app;

import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.Transformer2;

import wmt.common.framework.ProtectableComponent;

final class OverviewViewFactory implements Transformer2{ 
        OverviewViewFactory(ScreenFactory creator){ 
        }
        
        public final PanelProvider resolve(Scope scope1, ProtectableComponent comp) {
            return new unnamed.OverviewPanel(scope1);
        }
    }
