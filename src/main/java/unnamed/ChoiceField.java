package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;

/**
 * A column of yes/no values: drawn as a centered check box, or, when icons and labels are given,
 * as the icon and label of the value; edited with a check box.
 */
public final class ChoiceField extends AbstractTableColumn
{
    private final TableCellRenderer renderer;
    private final TableCellEditor editor = new CenteredCheckBoxEditor();

    public ChoiceField(String title, Attribute type)
    {
        this(title, type, true);
    }

    public ChoiceField(String title, Attribute type, boolean editable)
    {
        super(title, type, editable);
        renderer = new CheckBoxRenderer();
    }

    /**
     * @param onIcon        The icon of a true value; onLabel is its text.
     * @param offIcon       The icon of a false value; offLabel is its text.
     */
    public ChoiceField(String title, Attribute type, boolean editable, Icon onIcon, String onLabel, Icon offIcon,
        String offLabel)
    {
        super(title, type, editable);
        renderer = new LabelRenderer(onIcon, onLabel, offIcon, offLabel);
    }

    public final TableCellRenderer getCellRenderer()
    {
        return renderer;
    }

    public final TableCellEditor getCellEditor()
    {
        return editor;
    }

    /** A centered check box, ticked for true. */
    private static final class CheckBoxRenderer extends JCheckBox implements TableCellRenderer
    {
        CheckBoxRenderer()
        {
            setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
        {
            setSelected(Boolean.TRUE.equals(value));
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            return this;
        }
    }

    /** The icon and label of the value: the "on" pair for true, the "off" pair otherwise. */
    private static final class LabelRenderer extends DefaultTableCellRenderer
    {
        private final Icon onIcon;
        private final String onLabel;
        private final Icon offIcon;
        private final String offLabel;

        LabelRenderer(Icon onIcon, String onLabel, Icon offIcon, String offLabel)
        {
            this.onIcon = onIcon;
            this.onLabel = onLabel;
            this.offIcon = offIcon;
            this.offLabel = offLabel;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
        {
            boolean on = Boolean.TRUE.equals(value);
            JLabel label = (JLabel) super.getTableCellRendererComponent(table, on ? onLabel : offLabel, isSelected,
                hasFocus, row, column);
            label.setIcon(on ? onIcon : offIcon);
            return label;
        }
    }
}
