package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the dialog without applying anything.
 */
final class HideListener
  implements ActionListener
{
  private TimeChooserDialog owner;
  
  HideListener(TimeChooserDialog paramTimeChooserDialog)
  {
    this.owner = paramTimeChooserDialog;
  }
  
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    this.owner.dialog.hide();
  }
}
