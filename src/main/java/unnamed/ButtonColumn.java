package unnamed;

import javax.swing.Icon;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;

/**
 * An on/off column edited with a check box; it may show an icon and a text for each state.
 */
public final class ButtonColumn extends AbstractTableColumn {
    private final TableCellRenderer renderer;
    private final TableCellEditor editor = new CenteredCheckBoxEditor();

    /** A column shown as the table's default check box. */
    public ButtonColumn(String title, Attribute type, boolean editable) {
        super(title, type, editable);
        this.renderer = null;
    }

    /** A column showing {@code onIcon} and {@code onText} for true, the others for false. */
    public ButtonColumn(String title, Attribute type, boolean editable, Icon onIcon, String onText, Icon offIcon,
                        String offText) {
        super(title, type, editable);
        IconCellRenderer states = new IconCellRenderer();
        states.addValue(Boolean.TRUE, onIcon, onText);
        states.addValue(Boolean.FALSE, offIcon, offText);
        this.renderer = states;
    }

    public TableCellRenderer getRenderer() {
        return renderer;
    }

    public TableCellEditor getEditor() {
        return editor;
    }
}
