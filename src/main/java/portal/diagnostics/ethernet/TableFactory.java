/*
 * Item view factory for an Ethernet channels panel. A main panel wraps the owner's view for a
 * channel in a labeled panel with an indicator border. An alternate panel is a port group built
 * from the owner's currently selected list item. It supplies no toggle and reports itself as
 * disabled.
 */
package portal.diagnostics.ethernet;

import portal.ui.widgets.BooleanToggle;

import unnamed.IndicatorBorder;
import unnamed.ItemViewFactory;
import unnamed.LabeledPanel;
import unnamed.PortalChannel;

final class TableFactory implements ItemViewFactory {

    private EthernetChannelsPanel owner;

    TableFactory(EthernetChannelsPanel panel)
    {
        this.owner = panel;
    }


    public LabeledPanel createPanel(PortalChannel channel) {
        LabeledPanel panel = new LabeledPanel(channel, EthernetChannelsPanel.createChannelView(owner, channel));
        // The border takes the panel it decorates, so it can only be made after the panel exists.
        panel.getContainer ().setBorder (new IndicatorBorder (panel));
        return panel;
    }

    public LabeledPanel createAltPanel(PortalChannel channel) {
        return EthernetChannelsPanel.createPortGroup(owner, channel, owner.listModel.getSelected());
    }

    public BooleanToggle createToggle(PortalChannel channel) {
        return null;
    }

    public boolean isEnabled() {
        return false;
    }
}
