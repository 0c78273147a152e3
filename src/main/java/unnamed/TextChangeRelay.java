/*
 * Turns all three document notifications, attribute changes included, into one textChanged call on
 * the handler, so the handler cannot tell inserts, removals and style changes apart. The editor
 * argument is not stored.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class TextChangeRelay implements DocumentListener {
  private TextChangeHandler target;

  TextChangeRelay(TextChangeHandler target, ComboBoxCellEditor editor) {
    this.target = target;
  }

  public final void changedUpdate(DocumentEvent event) {
    target.textChanged();
  }

  public final void insertUpdate(DocumentEvent event) {
    target.textChanged();
  }

  public final void removeUpdate(DocumentEvent event) {
    target.textChanged();
  }
}
