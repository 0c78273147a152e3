package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes button actions to the owning panel's static dispatch method.
 */
final class EventForwarder
  implements ActionListener
{
  private DacGePortSettingsPanel owner;
  
  EventForwarder(DacGePortSettingsPanel paramPortSettingsPanel3)
  {
    this.owner = paramPortSettingsPanel3;
  }
  
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    DacGePortSettingsPanel.handleAction(this.owner, paramActionEvent);
  }
}
