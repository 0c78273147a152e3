/*
 * Enables or disables three controls together from one boolean state, which is read from
 * ChannelSettings each time run is called.
 */
package portal.diagnostics.ethernet;

import javax.swing.JComponent;

import portal.publishers.Publisher;

import unnamed.ChannelSettings;
import unnamed.Notifiable;

final class EnablementUpdater implements Notifiable {

  private ChannelSettings stateSource;
  private JComponent controlA;
  private JComponent controlB;
  private JComponent controlC;

  /**
   * The owner panel is accepted but not stored.
   */
  EnablementUpdater(EthernetChannelsPanel owner, ChannelSettings stateSource, JComponent controlA, JComponent controlB, JComponent controlC) {
    this.stateSource = stateSource;
    this.controlA = controlA;
    this.controlB = controlB;
    this.controlC = controlC;
  }

  public final void run() {
    Publisher state = stateSource.getState();
    // An invalid state counts as false, and short-circuiting keeps its value from being cast; a
    // valid state must hold a Boolean.
    boolean conditionValue = state.isValid() && ((Boolean) state.getValue()).booleanValue();
    controlA.setEnabled(conditionValue);
    controlB.setEnabled(conditionValue);
    controlC.setEnabled(conditionValue);
  }

}
