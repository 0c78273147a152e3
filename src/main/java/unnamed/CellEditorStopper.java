/*
 * Listens for changes on the editor's radio button and ends cell editing on that editor when the
 * button is selected.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class CellEditorStopper
  implements ChangeListener
{
  private RadioButtonCellEditor editor;

  CellEditorStopper(RadioButtonCellEditor editor) {
    this.editor = editor;
  }

  public final void stateChanged(ChangeEvent e) {
    if (editor.radioButton.isSelected())
      editor.stopCellEditing();
  }
}
