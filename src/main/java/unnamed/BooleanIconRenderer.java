package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class BooleanIconRenderer extends DefaultTableCellRenderer {

    private ConnectPanel owner;

    BooleanIconRenderer(ConnectPanel connectPanel) {
        owner = connectPanel;
    }

    /**
     * The cell shows only an icon: the base class gets an empty string, and the owner's icon and
     * tooltip appear only when the value is true.
     */
    public final Component getTableCellRendererComponent(JTable jtable,
                                                         Object obj,
                                                         boolean flag,
                                                         boolean flag1,
                                                         int i,
                                                         int j) {
        super.getTableCellRendererComponent(jtable, "", flag, flag1, i, j);
        // The value must be a non-null Boolean, or the cast or unboxing throws.
        boolean flag2 = ((Boolean) obj).booleanValue();
        setIcon(flag2 ? owner.icon : null);
        setToolTipText(flag2 ? Messages.FLAG_TOOLTIP.format(false, new String[0]) : null);
        return this;
    }
}
