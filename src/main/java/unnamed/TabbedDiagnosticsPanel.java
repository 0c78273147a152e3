/*
 * Builds, in its constructor, a bordered panel holding one tabbed pane with a configuration tab
 * followed by a MAC address table tab, both made for the same scope. getPanel returns that panel
 * on every call.
 */
package unnamed;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import portal.diagnostics.ncm.ethernet.MacAddressTablePanel;
import portal.ui.widgets.TimedActionPanel;

public final class TabbedDiagnosticsPanel
    implements PanelProvider
{

    public TabbedDiagnosticsPanel(Scope scope)
    {
        panel = TimedActionPanel.createBorderPanel();
        tabs = new JTabbedPane();
        new JTabbedPane();
        ConfigPanel configPanel = new ConfigPanel(scope, false);
        MacAddressTablePanel macAddressTablePanel = new MacAddressTablePanel(scope);
        tabs.addTab(AttributeKeys.CONFIG_TAB_TITLE.format(false, new String[0]), configPanel.getComponent());
        tabs.addTab(AttributeKeys.MAC_TABLE_TAB_TITLE.format(false, new String[0]), macAddressTablePanel.getComponent());
        panel.add(tabs);
    }

    public final JPanel getPanel()
    {
        return panel;
    }

    private final JPanel panel;
    private final JTabbedPane tabs;
}
