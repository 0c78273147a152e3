/*
 * Handles a dismiss click: deactivates and hides the owner's progress panel, then sends true to
 * the owner's flag publisher.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.IncrementOperation;

final class DismissAction
  implements ActionListener
{
  private TimedActionPanel owner;

  DismissAction(TimedActionPanel obj)
  {
    this.owner = obj;
  }

  public final void actionPerformed(ActionEvent e)
  {
    this.owner.progressPanel.setActive(false);
    this.owner.progressPanel.getComponent().setVisible(false);

    this.owner.flag.update(IncrementOperation.toBoolean(true));
  }
}
