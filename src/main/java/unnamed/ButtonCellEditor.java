package unnamed;

import javax.swing.DefaultCellEditor;

/**
 * Table cell editor whose editing component is a VlanListField. Editing starts on a single click.
 */
public final class ButtonCellEditor extends DefaultCellEditor {
    VlanListField button = null;

    public ButtonCellEditor() {
        super(new FilteredTextField());
        setClickCountToStart(1);
        button = new VlanListField();
        // Replaces the text field given to the superclass, so the button is the component shown
        // for editing.
        editorComponent = button;
        delegate = new TextEditorDelegate(this);
        button.addActionListener(delegate);
    }

    /**
     * Shows a cell's VLAN list in the field (an array as comma-separated ids) and gives back the ids
     * typed. (A member class: the delegate type is only open to subclasses of DefaultCellEditor.)
     */
    final class TextEditorDelegate extends EditorDelegate {
        TextEditorDelegate(ButtonCellEditor owner) {
        }

        public void setValue(Object value) {
            StringBuffer text = new StringBuffer();
            if (value instanceof Object[]) {
                Object[] ids = (Object[]) value;
                for (int i = 0; i < ids.length; i++) {
                    text.append(i > 0 ? "," : "").append(ids[i]);
                }
            } else if (value != null) {
                text.append(value);
            }
            button.setText(text.toString());
        }

        public Object getCellEditorValue() {
            return button.getVlans();
        }
    }
}
