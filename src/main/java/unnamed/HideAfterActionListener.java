package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the settings before hiding, so values are read while the dialog is still open.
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
    TimeChooserDialog.applySettings(this.owner);
    this.owner.dialog.hide();
  }
}
