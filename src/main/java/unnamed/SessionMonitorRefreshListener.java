/*
 * An action listener that asks the session monitor frame to refresh its view on every action
 * event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SessionMonitorRefreshListener implements ActionListener {
  SessionMonitorRefreshListener(SessionMonitorFrame source) {
    this.source = source;
  }
  public void actionPerformed(ActionEvent e) {
    source.refreshView();
  }
  private SessionMonitorFrame source;
}
