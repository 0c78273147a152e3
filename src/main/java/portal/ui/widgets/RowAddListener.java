package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import portal.publishers.EditableList;

/**
 * Add button of a list editor: appends a row holding the initial value given to the editor and
 * selects it.
 */
final class RowAddListener implements ActionListener {
    private final ListEditorWidget widget;
    private final Object initialValue;

    RowAddListener(ListEditorWidget widget, Object initialValue) {
        this.widget = widget;
        this.initialValue = initialValue;
    }

    public void actionPerformed(ActionEvent e) {
        widget.stopEditing();
        if (!(widget.selection instanceof EditableList)) {
            return;
        }
        ((EditableList) widget.selection).add(initialValue);
        int last = widget.table.getModel().getRowCount() - 1;
        if (last >= 0) {
            widget.table.getSelectionModel().setSelectionInterval(last, last);
        }
    }
}
