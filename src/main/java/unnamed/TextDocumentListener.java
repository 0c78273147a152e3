/*
 * Copies each edit in the panel's text field into its text source. With no selection value the
 * source gets the raw text; with one it gets a filter combining the text with a matcher for that
 * selection.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class TextDocumentListener
  implements DocumentListener
{
  private SelectionEditorPanel owner;

  TextDocumentListener(SelectionEditorPanel owner) {
    this.owner = owner;
  }

  public final void removeUpdate(DocumentEvent e) {
    syncText();
  }

  public final void insertUpdate(DocumentEvent e) {
    syncText();
  }

  public final void changedUpdate(DocumentEvent e) {
    syncText();
  }

  private void syncText() {
    String s = owner.textField.getText();
    portal.publishers.TextPublisher sText = new portal.publishers.TextPublisher(s);
    // Each change rebuilds the publisher from the full current text, so inserts, removals and
    // attribute changes are all handled the same way.
    if (owner.selectionValue.getValue() == null) {
      owner.textSource.setValue(sText);
    }
    else {
      StringMatcher matcher = new StringMatcher(owner, (String)owner.selectionValue.getValue());
      CompositeFilter filter = new CompositeFilter(sText, matcher);
      owner.textSource.setValue(filter);
    }
  }
}
