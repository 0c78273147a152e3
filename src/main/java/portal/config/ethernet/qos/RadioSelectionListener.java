/*
 * Ends the editor's cell edit whenever the watched radio button reports a change while selected.
 * Change events also fire for other button state changes, so the selection check filters them.
 */
package portal.config.ethernet.qos;

import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RadioSelectionListener implements ChangeListener {
    private TableEditor editor;
    private JRadioButton radioButton;

    RadioSelectionListener(TableEditor editor, JRadioButton radioButton) {
        this.editor = editor;
        this.radioButton = radioButton;
    }

    public final void stateChanged(ChangeEvent event) {
        if (this.radioButton.isSelected()) {
            this.editor.stopCellEditing();
        }
    }
}
