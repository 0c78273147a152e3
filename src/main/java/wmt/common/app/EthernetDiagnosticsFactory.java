/*
 * Creates the Ethernet diagnostics panel for a scope, except for DAC_GE3 and ETH_A components,
 * which get null. The panel receives a status callback and a refresh callback, and it also
 * receives a ColorFlasher that cycles between orange and gray. A ComponentBinder ties that flasher
 * to the panel's component before the device is loaded from the scope.
 */
package wmt.common.app;

import java.awt.Color;

import portal.diagnostics.ethernet.EthernetDiagnosticsPanel;
import portal.publishers.Completion;
import portal.ui.widgets.ComponentBinder;

import unnamed.ColorFlasher;
import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.OutlineStyle;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectableComponent;

final class EthernetDiagnosticsFactory implements ScreenPanelFactory{
        
        EthernetDiagnosticsFactory(ScreenFactory creator){
        }
        
        public final PanelProvider resolve(Scope scope1, ProtectableComponent comp) {
            // comp must be non-null, because getType is called on it without a check.
            // Gev3ConfigFactory handles these same two types instead.
            if (comp.getType() == ModuleType.DAC_GE3 || comp.getType() == ModuleType.ETH_A) {
                return null;
            } else {
                ColorFlasher flasher = new ColorFlasher(Color.orange, Color.gray);
                
                EthernetDiagnosticsPanel panel = new EthernetDiagnosticsPanel(
                    new EthernetStatusCallback(this, scope1, flasher),
                    new EthernetRefreshCallback(this, scope1),
                    new OutlineStyle().withShadowAlpha(50), true, true, 30);
                
                // The flasher is the one handed to the status callback, so binding it here
                // connects the callback's flashing to the panel's component.
                ComponentBinder cb = new ComponentBinder();
                cb.bind(flasher, panel.getPanel(), new Completion());
                panel.loadDevice(scope1);
                return panel;
            }
        }               
        
    }
