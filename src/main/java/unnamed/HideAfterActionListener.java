package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks the choice cancelled before hiding the dialog.
 */
final class HideAfterActionListener
  implements ActionListener
{
  private TimeChooserDialog owner;
  
  HideAfterActionListener(TimeChooserDialog paramTimeChooserDialog)
  {
    this.owner = paramTimeChooserDialog;
  }
  
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    this.owner.cancelled = true;
    this.owner.dialog.hide();
  }
}
