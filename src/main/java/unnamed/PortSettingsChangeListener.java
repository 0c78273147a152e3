package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PortSettingsChangeListener
  implements StateEventListener, ActionListener
{
  private PortSettingsPanel2 owner;

  PortSettingsChangeListener(PortSettingsPanel2 owner) {
    this.owner = owner;
  }

  /**
   * Button actions and state changes are sent to the same owner handler, with the event source.
   */
  public final void actionPerformed(ActionEvent e) {
    PortSettingsPanel2.handleAction(owner, e.getSource());
  }

  public final void onChanged(StateEvent event) {
    PortSettingsPanel2.handleAction(owner, event.getSource());
  }
}
