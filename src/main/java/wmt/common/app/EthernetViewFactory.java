/*
 * Chooses the Ethernet view by component type. A DAC_GE component gets an EthernetTab built from
 * the scope's registry and context, and every other component gets an EthernetPanel for the scope.
 */
package wmt.common.app;

import portal.diagnostics.ethernet.EthernetPanel;
import portal.diagnostics.ethernet.EthernetTab;

import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectableComponent;

final class EthernetViewFactory implements ScreenPanelFactory{     
        
        EthernetViewFactory(ScreenFactory creator){         
        }
        
        public final PanelProvider resolve(Scope scope, ProtectableComponent comp) {            
            // The DAC GE's MAC table is EthernetTab (its filters are the DAC GE's ports).
            if (comp != null && comp.getType() == ModuleType.DAC_GE) {
                return new EthernetTab(scope.getRegistry(), scope.getContext());
            }
            // This is also the result when comp is null, because the null check comes first.
            return new EthernetPanel(scope);
        }        
    }
