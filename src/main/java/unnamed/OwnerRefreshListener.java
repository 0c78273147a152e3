/*
 * An action listener that tells the session monitor frame to clear its closed sessions on every
 * action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerRefreshListener implements ActionListener {
  OwnerRefreshListener(SessionMonitorFrame source) {
    this.source = source;
  }
  public void actionPerformed(ActionEvent e) {
    source.clearClosedSessions();
  }
  private SessionMonitorFrame source;
}
