package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;

/**
 * Striped table cell renderer that shows a value as an icon with a tooltip instead of text. The
 * icon comes from the values registered with {@link #addValue}, else from the active or inactive
 * icon for a Boolean, else from a value that carries its own icon (an enumeration), else from the
 * fixed icon, shown for any value but null and false.
 */
public class IconCellRenderer extends StripedCellRenderer implements ValueChangeListener2 {

    private final Map icons = new HashMap();
    private final Map tooltips = new HashMap();
    private Icon activeIcon;
    private Icon inactiveIcon;
    private Icon fixedIcon;

    public IconCellRenderer() {
        setHorizontalAlignment(CENTER);
    }

    /**
     * @param size          The preferred size of a cell.
     * @param alignment     The horizontal alignment of the icon (a SwingConstants value).
     */
    public IconCellRenderer(Dimension size, int alignment) {
        setPreferredSize(size);
        setHorizontalAlignment(alignment);
    }

    /**
     * @param icon  The icon shown for every value but null and false.
     * @param gap   The gap between the icon and the (empty) text.
     */
    public IconCellRenderer(Icon icon, int gap) {
        this();
        this.fixedIcon = icon;
        setIconTextGap(gap);
    }

    /** Shows the icon, with the tooltip, for cells that hold the value. */
    public void addValue(Object value, Icon icon, String tooltip) {
        icons.put(value, icon);
        tooltips.put(value, tooltip);
    }

    /** Same as {@link #addValue}. */
    public void putIcon(Object value, Icon icon, String tooltip) {
        addValue(value, icon, tooltip);
    }

    /** The icon of a true cell. */
    public void setActiveIcon(Icon icon) {
        this.activeIcon = icon;
    }

    /** The icon of a false cell. */
    public void setInactiveIcon(Icon icon) {
        this.inactiveIcon = icon;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean select, boolean focus, int row, int column) {
        super.getTableCellRendererComponent(table, "", select, focus, row, column);
        Icon icon = null;
        String tooltip = null;
        if (value != null && icons.containsKey(value)) {
            icon = (Icon) icons.get(value);
            tooltip = (String) tooltips.get(value);
        } else if (value instanceof Boolean && (activeIcon != null || inactiveIcon != null)) {
            icon = ((Boolean) value).booleanValue() ? activeIcon : inactiveIcon;
        } else if (value instanceof EncodedEnumeration && ((EncodedEnumeration) value).getIcon() != null) {
            icon = ((EncodedEnumeration) value).getIcon();
            tooltip = value.toString();
        } else if (value instanceof Icon) {
            icon = (Icon) value;
        } else if (fixedIcon != null && value != null && !Boolean.FALSE.equals(value)) {
            icon = fixedIcon;
        }
        setIcon(icon);
        setToolTipText(tooltip);
        return this;
    }
}
