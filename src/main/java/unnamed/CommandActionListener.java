package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ProtectableComponent;

/**
 * This attaches an action manager's action dispatcher to a child's command.
 * 
 */
final class CommandActionListener implements ActionListener
{
  /**
   * Command whose action we route.
   */
  private ProtectableComponent command;

  /**
   * Creates a new listener.
   * @param panel Panel associated with this view.
   * @param command Command we map to.
   */
  CommandActionListener(ActionMenu panel, ProtectableComponent command)
  {
    this.command = command;
  }

  /**
   * Notifies the action manager of an action.
   */
  public final void actionPerformed(ActionEvent e)
  {
    ActionManager actionManager = ActionManager.getInstance();
    // The action command string selects which action is dispatched.
    actionManager.dispatchAction(e.getActionCommand(), command, this);
  }
}
