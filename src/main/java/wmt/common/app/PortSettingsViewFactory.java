/*
 * Creates a new port settings panel for the given scope on every resolve call, and returns the
 * same panel type for any component.
 */
package wmt.common.app;

import unnamed.PortSettingsPanel;
import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

final class PortSettingsViewFactory implements ScreenPanelFactory{
        
        
        PortSettingsViewFactory(ScreenFactory creator){ 
        }
        
        public final PanelProvider resolve(Scope scope, ProtectableComponent comp){            
            return new PortSettingsPanel(scope);
        }
    }
