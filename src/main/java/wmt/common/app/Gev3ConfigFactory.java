package wmt.common.app;

import portal.config.ethernet.qos.EthernetPanel;

import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.Transformer2;

import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectableComponent;

final class Gev3ConfigFactory implements Transformer2{
        
        Gev3ConfigFactory(ScreenFactory creator){
        }
        
        public final PanelProvider resolve(Scope scope1, ProtectableComponent comp) {
            if (comp.getType() == ModuleType.DAC_GE3 || comp.getType() == ModuleType.ETH_A) {
                return new EthernetPanel(scope1);
            } else {
                return null;
            }            
        }        
        
    }
