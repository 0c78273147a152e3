package unnamed;

import javax.swing.DefaultCellEditor;

/**
 * Table cell editor whose editing component is a VlanListField. Editing starts on a single click.
 */
public final class ButtonCellEditor extends DefaultCellEditor {
    VlanListField button = null;

    public ButtonCellEditor() {
        super(new ValidatedTextField2());
        setClickCountToStart(1);
        button = new VlanListField();
        // Replaces the text field given to the superclass, so the button is the component shown
        // for editing.
        editorComponent = button;
        delegate = new TextEditorDelegate(this);
        button.addActionListener(delegate);
    }
}
