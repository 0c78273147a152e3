package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Custom CellEditor that edits the value through a keyboard panel.
 */
public final class ValueCellEditor extends DefaultCellEditor {

    /** The keyboard panel. */
    final KeyboardPanel wrapper;

    /**
     * Constructor. Creates a cell editor with the given filter and keyboard
     * handler to manage keyboard input.
     * 
     * @param filter
     *            The filter to apply to the keys.
     */
    public ValueCellEditor(FilterType filter) {
        // The text field only satisfies the superclass; the keyboard panel replaces it as the
        // editor component.
        super(new JTextField());
        wrapper = new KeyboardPanel(filter);

        // A single click starts editing.
        setClickCountToStart(1);

        editorComponent = wrapper;
        // Replacing the delegate makes value handling go through the keyboard panel instead of the
        // text field.
        delegate = new IpAddressEditorDelegate(this);
    }

    /** The base of this editor's delegate; it lets a class outside the editor extend the delegate. */
    class Delegate extends DefaultCellEditor.EditorDelegate {
    }
}
