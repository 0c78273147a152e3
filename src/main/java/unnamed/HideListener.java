/*
 * Hides the time chooser dialog without touching its cancelled flag, so the flag keeps whatever
 * value it had before.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideListener
  implements ActionListener
{
  private TimeChooserDialog owner;
  
  HideListener(TimeChooserDialog dialog)
  {
    this.owner = dialog;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    this.owner.dialog.hide();
  }
}
