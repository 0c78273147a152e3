package wmt.common.gui.utilities;

import unnamed.StateEventListener;
import unnamed.StateEvent;

/**
 * Listener for separator panel that updates the enabled state of the ok
 * button when the separator changes.
 */
final class ButtonEnabler implements StateEventListener {

  private SeparatorDialog dialog;

  /**
   * Constructs an option change listener.
   *
   * @param separatorDialog the dialog
   */
  ButtonEnabler(SeparatorDialog separatorDialog) {
    dialog = separatorDialog;
  }

  /**
   * Reads the panel's current separator each time the panel reports a change.
   */
  public final void onChanged(StateEvent event) {
    boolean enable = dialog.separatorPanel.getSeparator().length() > 0;
    dialog.okButton.setEnabled(enable);
  }
}

/* EOF */
