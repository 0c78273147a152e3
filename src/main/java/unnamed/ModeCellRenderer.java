package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import wmt.common.components.ChannelSelectorModel;

/**
 * Shows each tributary mode of the mode selector as the selector model describes it.
 */
final class ModeCellRenderer extends DefaultListCellRenderer
{
    private final ChannelSelectorModel selectorModel;

    ModeCellRenderer(TribConfigPanel panel, ChannelSelectorModel selectorModel)
    {
        this.selectorModel = selectorModel;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
                                                  boolean focused)
    {
        Object text = value instanceof TransportType ? selectorModel.describe((TransportType) value) : value;
        return super.getListCellRendererComponent(list, text, index, selected, focused);
    }
}
