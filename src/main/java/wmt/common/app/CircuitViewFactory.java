/*
 * Creates the circuits panel for a scope together with the settings held by the ScreenFactory
 * given at construction.
 */
package wmt.common.app;

import portal.config.circuits.CircuitsPanel;

import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

final class CircuitViewFactory implements ScreenPanelFactory{
        
        private ScreenFactory owner;
        
        CircuitViewFactory(ScreenFactory creator){
            owner = creator;
        } 
        
        public final PanelProvider resolve(Scope scope, ProtectableComponent comp) {
            // owner.settings is read on each resolve call, not at construction, so the panel gets
            // whatever the factory holds at that moment.
            return new CircuitsPanel(scope, owner.settings);
        }
        
    }
