/*
 * Creates the circuit settings panel for a scope and passes along whether the owning
 * ScreenFactory's product info reports a DAC module, so owner and its productInfo must be non-null
 * when resolve runs.
 */
package wmt.common.app;

import unnamed.CircuitSettingsPanel;
import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

final class CircuitSettingsViewFactory implements ScreenPanelFactory{
        
        private ScreenFactory owner;
        
        CircuitSettingsViewFactory(ScreenFactory creator){
            owner = creator;
        }
        
        public final PanelProvider resolve(Scope scope, ProtectableComponent comp) {            
            return new CircuitSettingsPanel(owner.productInfo.hasDacModule(), scope);
        }
    }
