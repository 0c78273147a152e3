/*
 * On every change of the editor's field, offers its raw text to the editor as the value; any
 * exception rejects the value instead.
 */
package portal.ui.widgets;

import unnamed.DocumentChangeAdapter;

final class TextCommitTask
  extends DocumentChangeAdapter
{
  private FormattedCellEditor editor;

  TextCommitTask(FormattedCellEditor editor)
  {
    this.editor = editor;
  }

  public final void onChange() {
    try {
      FormattedCellEditor.acceptValue(this.editor, this.editor.field.getText());
    } catch (Throwable e) {
      FormattedCellEditor.rejectValue(this.editor);
    }
  }
}
