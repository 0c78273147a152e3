/*
 * Applies an asynchronous lookup result to the editor only if the field still shows the looked-up
 * text, so answers for older text are dropped.
 */
package portal.ui.widgets;

public class LookupListener
{
  final LookupTask task;

  public void onSuccess(String screenName, Object resolvedValue)
  {
    if (screenName.equals(this.task.editor.field.getText()))
      FormattedCellEditor.acceptValue(this.task.editor, resolvedValue);
  }

  public void onFailure(String screenName)
  {
    if (screenName.equals(this.task.editor.field.getText()))
      FormattedCellEditor.rejectValue(this.task.editor);
  }

  LookupListener(LookupTask task)
  {
    this.task = task;
  }
}
