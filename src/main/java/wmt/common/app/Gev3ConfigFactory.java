/*
 * Assembles a four-tab configuration view for DAC_GE3 and ETH_A components and returns null for
 * every other type. Each tab's panel is created from the same scope and filled from it before it
 * is added. The tab pane is wrapped in a BorderLayout panel, and an anonymous PanelProvider hands
 * that panel back.
 */
package wmt.common.app;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import portal.config.ethernet.qos.EthernetPanel;
import portal.config.ethernet.qos.EthernetQosPanel;
import portal.config.ethernet.qos.LspPanel;
import portal.config.ethernet.qos.MapKind;
import portal.config.ethernet.qos.PanelBinding;

import unnamed.AttributeKeys;
import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectableComponent;

final class Gev3ConfigFactory implements ScreenPanelFactory{
        
        Gev3ConfigFactory(ScreenFactory creator){
        }
        
        /**
         * The GEv3 Ethernet / QoS panel: the board's settings (EthernetPanel), its ports (speed and
         * duplex, port use: EthernetQosPanel), the priority-to-queue map with its presets (MapKind's
         * editor) and the synchronisation settings (LspPanel, licence gated).
         */
        public final PanelProvider resolve(Scope scope1, ProtectableComponent comp) {
            // comp must be non-null, because getType is called on it directly. These are the two
            // types for which EthernetDiagnosticsFactory returns null.
            if (comp.getType() == ModuleType.DAC_GE3 || comp.getType() == ModuleType.ETH_A) {
                final JTabbedPane tabs = new JTabbedPane();
                tabs.addTab(AttributeKeys.SETTINGS_TAB_TITLE.format(false), new EthernetPanel(scope1).getPanel());
                final EthernetQosPanel ports = new EthernetQosPanel(scope1);
                // The ports panel is configured from the scope before its component is placed in a
                // tab.
                ports.configure(scope1);
                tabs.addTab(AttributeKeys.PORT_LABEL_HEADER.format(false), ports.getComponent());
                // The queue map editor is built from MapKind.tagMode and refreshed from the scope.
                // It is then split into its label at the top and its component filling the centre
                // of a panel of its own.
                final PanelBinding queues = MapKind.tagMode.buildEditor();
                queues.refresh(scope1);
                final JPanel queuePanel = new JPanel(new BorderLayout());
                queuePanel.add(queues.getLabel(), BorderLayout.NORTH);
                queuePanel.add(queues.getComponent(), BorderLayout.CENTER);
                tabs.addTab(AttributeKeys.TAG_MAP_LABEL.format(false), queuePanel);
                final LspPanel sync = new LspPanel();
                sync.refresh(scope1);
                tabs.addTab(AttributeKeys.SYNC_BORDER_TITLE.format(false), sync.getComponent());
                final JPanel panel = new JPanel(new BorderLayout());
                panel.add(tabs, BorderLayout.CENTER);
                // The provider returns the single panel built in this call, so repeated getPanel
                // calls share the same component tree.
                return new PanelProvider() {
                    public JPanel getPanel() {
                        return panel;
                    }
                };
            } else {
                return null;
            }            
        }        
        
    }
