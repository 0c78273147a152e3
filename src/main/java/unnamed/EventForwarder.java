/*
 * Passes each action event, together with its owning settings panel, to that panel's static
 * handleAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EventForwarder
  implements ActionListener
{
  private DacGePortSettingsPanel owner;
  
  EventForwarder(DacGePortSettingsPanel panel)
  {
    this.owner = panel;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    DacGePortSettingsPanel.handleAction(this.owner, event);
  }
}
