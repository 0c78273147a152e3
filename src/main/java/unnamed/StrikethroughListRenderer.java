/*
 * Renders network interface ids in a list. Ids missing from the panel's added values are struck
 * through in red and dropped from the selection. All other ids use the list's normal colours.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

final class StrikethroughListRenderer extends JLabel implements ListCellRenderer {
    private NetworkInterfacePanel model;

    public StrikethroughListRenderer(NetworkInterfacePanel model) {
        super();
        this.model = model;
        this.setOpaque(true);
        this.setBorder(new EmptyBorder(1, 1, 1, 1));
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
        NetworkInterfaceId link;
        link = (NetworkInterfaceId)value;
        this.setText(link.toString());
        // The panel's rows are refreshed on every cell render, before membership is checked.
        this.model.refreshRows();
        if (!this.model.addedValues.containsKey(link)) {
            Font font;
            Map attributes;
            (attributes = (font = this.getFont()).getAttributes()).put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
            this.setFont(new Font(attributes));
            this.setForeground(Color.RED);
            // An index of -1 is skipped, so no interval is removed for a render outside a row.
            if (isSelected && index != -1)
                list.getSelectionModel().removeIndexInterval(index, index);
            this.setBackground(list.getBackground());
        }
        else {
            this.setFont(list.getFont());
            this.setForeground(list.getForeground());
            if (isSelected)
                this.setBackground(list.getSelectionBackground());
            else
                this.setBackground(list.getBackground());
        }
        return this;
    }
}
