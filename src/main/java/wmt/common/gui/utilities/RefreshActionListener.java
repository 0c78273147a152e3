package wmt.common.gui.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener that update the state of buttons.
 */
final class RefreshActionListener implements ActionListener {

  private TableExportPanel owner;

  /**
   * Constructs a refresh listener.
   */
  RefreshActionListener(TableExportPanel encodingPanel) {
    owner = encodingPanel;
  }

  /**
   * Any action just refreshes the owner's buttons; the event itself is ignored.
   */
  public final void actionPerformed(ActionEvent actionEvent) {
    TableExportPanel.chooseAndExport(owner);
  }
}

/* EOF */
