/*
 * Handles a button click: runs the owning ButtonWidget's action first, then, only when the button
 * has a binding, opens a progress dialog over the button for that binding.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import portal.publishers.ProgressDialogs;

final class ApplyAction
  implements ActionListener
{
  private ButtonWidget owner;

  ApplyAction(ButtonWidget button)
  {
    this.owner = button;
  }

  public final void actionPerformed(ActionEvent ev)
  {
    this.owner.action.run();

    if (this.owner.binding != null){
    	ProgressDialogs.showDialog(this.owner.button, this.owner.binding, false);
    }
  }
}
