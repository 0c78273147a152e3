package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Remove button of a list editor: removes the selected row.
 */
final class OwnerActionListener implements ActionListener {
    private final ListEditorWidget widget;

    OwnerActionListener(ListEditorWidget widget) {
        this.widget = widget;
    }

    public void actionPerformed(ActionEvent e) {
        ListEditorWidget.removeSelectedRow(widget);
    }
}
