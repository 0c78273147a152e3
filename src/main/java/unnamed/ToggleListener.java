/*
 * Flips the dialog's advanced section through setAdvancedShown, so each action event toggles it
 * from its current state.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener
  implements ActionListener
{
  private TimeChooserDialog owner;
  
  ToggleListener(TimeChooserDialog paramTimeChooserDialog)
  {
    this.owner = paramTimeChooserDialog;
  }
  
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    this.owner.setAdvancedShown(!this.owner.advancedShown);
  }
}
