/*
 * Reacts to each edit of the editor's field: text the validator accepts is looked up
 * asynchronously, other text is parsed by the editor's format, and any failure rejects the value.
 */
package portal.ui.widgets;

import java.awt.Color;

import unnamed.DocumentChangeAdapter;

final class LookupTask
  extends DocumentChangeAdapter
{
  final FormattedCellEditor editor;
  private AsyncParseFormat validator;

  LookupTask(FormattedCellEditor editor, AsyncParseFormat validator)
  {
    this.editor = editor;
    this.validator = validator;
  }

  public final void onChange() {
    try {
      String text = this.editor.field.getText();

      if (this.validator.accept(text))
      {
        // While the lookup runs the editor holds its original value and the text turns grey.
        this.editor.value = this.editor.originalValue;
        this.editor.field.setForeground(Color.GRAY);

        this.validator.submit(text, new LookupListener(this));
      }
      else {
        FormattedCellEditor.acceptValue(this.editor, this.editor.format.parseObject(text));
      }
    }
    catch (Throwable e) {
      FormattedCellEditor.rejectValue(this.editor);
    }
  }
}
