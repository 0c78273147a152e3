package unnamed;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * A simple cell editor that shows a button inside a panel.
 * 
 *
 */
public final class ButtonPanelCellEditor extends DefaultCellEditor
{
    /**
     * Create a cell editor with a button in it.
     * 
     * @param buttonLabel the text to display in the button.
     */
    public ButtonPanelCellEditor(
            String buttonLabel)
    {
        // DefaultCellEditor needs a component when it is built; the combo box is replaced right
        // after by the panel.
        super(new JComboBox());

        _button = new JButton(buttonLabel);
        _panel.add(_button);

        // The panel takes the place of the combo box as the editor component.
        this.editorComponent = _panel;

        // Incoming values are ignored, so the editor value stays what the delegate's value field holds
        // (a protected nested class can only be extended from inside a DefaultCellEditor subclass).
        this.delegate = new EditorDelegate() {
            public void setValue(Object value) {
            }
        };
        // A button click goes to the delegate, which handles the editing action.
        _button.addActionListener(delegate);
    }

    public final Component getTableCellEditorComponent(
            JTable table,
            Object value,
            boolean isSelected,
            int row,
            int column)
    {
        // The background follows the selection state of the cell being edited.
        if (isSelected) {
            _panel.setBackground(table.getSelectionBackground());
        } else {
            _panel.setBackground(table.getBackground());
        }

        // The button shows only for Boolean.TRUE; null and all other values hide it.
        if ((value instanceof Boolean) && ((Boolean) value).booleanValue()) {
            _button.setVisible(true);
        } else {
            _button.setVisible(false);
        }
        
        return _panel;
    }
    
    //Declare master associations
    private final JButton _button;
    private final JPanel  _panel  = new JPanel();

    /**
     * The editor delegate under a name the package can reach (DefaultCellEditor's EditorDelegate
     * is protected), for {@link ButtonPanelEditorDelegate}.
     */
    class Delegate extends EditorDelegate {
    }
}
