/*
 * Editor delegate that shows a cell value as text through the owner's validator and turns the
 * edited text back into a value.
 */
package unnamed;

import javax.swing.DefaultCellEditor;

final class CellEditorDelegate extends TextCellEditor.Delegate {

    public final void setValue(Object obj) {
        // A null value is ignored, leaving both the stored value and the text as they were; the
        // placeholder value is shown as an empty field.
        if (obj != null) {
            value = obj;
            if (obj == HeaderRowTableModel.placeholder)
                owner.tooltipHelper.setText("");
            else
                owner.tooltipHelper.setText(owner.validator.toText(obj));
        }
    }

    public final Object getCellEditorValue() {
        return owner.validator.fromText(value, owner.tooltipHelper.getText());
    }

    private Object value;
    private TextCellEditor owner;

    CellEditorDelegate(TextCellEditor tooltipcelleditor2) {
        tooltipcelleditor2.super();
        owner = tooltipcelleditor2;
    }
}
