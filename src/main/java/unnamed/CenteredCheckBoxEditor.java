package unnamed;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Table cell editor showing a centered check box; values that are not Boolean are edited as false.
 */
public final class CenteredCheckBoxEditor extends DefaultCellEditor 
{

	private final JCheckBox checkBox;

	/**
	 * The check box is the editor component built by the superclass, so it is taken back from
	 * there for centering.
	 */
	public CenteredCheckBoxEditor()
    {
        super(new JCheckBox());
        checkBox = (JCheckBox)editorComponent;
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // Null and non-Boolean cell values open as an unchecked box.
        if(!(value instanceof Boolean))
        {
            value = Booleans.valueOf(false);
        }
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

}
