package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Selects the whole text of the dialog's name editor when it gains the focus.
 */
final class FocusRefreshListener extends FocusAdapter {
  private final ListSelectionDialog dialog;

  FocusRefreshListener(ListSelectionDialog dialog) {
    this.dialog = dialog;
  }

  public final void focusGained(FocusEvent event) {
    dialog.selectEditorText();
  }
}
