/*
 * On each change, clears the settings panel's inner panel and, only when the publisher has a
 * value, rebuilds circuit rows from that list; without a value the panel stays empty.
 */
package unnamed;

import java.util.List;

final class PanelRefresher implements Notifiable
{

    private portal.publishers.Publisher source;
    private SettingsPanel listPanel;

    PanelRefresher(SettingsPanel settingsPanel, portal.publishers.Publisher publisher)
    {
        listPanel = settingsPanel;
        source = publisher;
    }

    public final void handleChange()
    {
        listPanel.panel.removeAll();
        if(source.hasValue())
        {
            listPanel.buildCircuitRows((List)source.getValue());
        }
    }
}
