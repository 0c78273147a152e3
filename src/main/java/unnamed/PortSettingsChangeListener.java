/*
 * Sends both Swing action events and state change events to the same static handler on the
 * settings panel, passing each event's source, so one handler serves both kinds.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PortSettingsChangeListener
  implements StateEventListener, ActionListener
{
  private AuxPortSettingsPanel owner;

  PortSettingsChangeListener(AuxPortSettingsPanel owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    AuxPortSettingsPanel.handleAction(owner, e.getSource());
  }

  public final void onChanged(StateEvent event) {
    AuxPortSettingsPanel.handleAction(owner, event.getSource());
  }
}
