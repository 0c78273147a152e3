/*
 * Creates a new settings selection panel for the given scope on every resolve call, and returns
 * the same panel type for any component.
 */
package wmt.common.app;

import unnamed.SettingsSelectionPanel;
import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

final class SettingsPanel2ViewFactory implements ScreenPanelFactory{
        
        SettingsPanel2ViewFactory(ScreenFactory creator){  
        }
        
        public final PanelProvider resolve(Scope scope, ProtectableComponent comp){
            return new SettingsSelectionPanel(scope);
        }
        
        
    }
