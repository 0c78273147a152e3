package wmt.common.gui.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/**
 * An action that calls an action listener provided during construction.
 */
final class ListenerAction extends AbstractAction {

  private ActionListener listener;

  /**
   * Constructs a listener action.
   */
  ListenerAction(ActionListener actionListener) {
    listener = actionListener;
  }

  /**
   * Forwards to the wrapped listener so a plain ActionListener can be used wherever an Action is
   * required.
   */
  public final void actionPerformed(ActionEvent event) {
    listener.actionPerformed(event);
  }
}

/* EOF */
