/*
 * Closes the time chooser dialog and marks the choice as cancelled.
 */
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
  
  HideAfterActionListener(TimeChooserDialog dialog)
  {
    this.owner = dialog;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    // The flag is set before hide, so it is already true by the time the dialog is hidden.
    this.owner.cancelled = true;
    this.owner.dialog.hide();
  }
}
