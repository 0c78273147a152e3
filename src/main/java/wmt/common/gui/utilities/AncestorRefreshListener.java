/*
 * Keeps a TableExportPanel's button visibility current by calling its updateButtonVisibility
 * whenever the listened component is added to or removed from a displayed hierarchy.
 */
package wmt.common.gui.utilities;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * A listener that updates button visibility.
 */
final class AncestorRefreshListener implements AncestorListener {

  private TableExportPanel panel;

  /**
   * Constructs an ancestor listener.
   */
  AncestorRefreshListener(TableExportPanel encodingPanel) {
    panel = encodingPanel;
  }

  public final void ancestorAdded(AncestorEvent event) {
    panel.updateButtonVisibility();
  }

  public final void ancestorRemoved(AncestorEvent event) {
    panel.updateButtonVisibility();
  }

  /**
   * Position changes cannot alter visibility, so nothing is refreshed here.
   */
  public final void ancestorMoved(AncestorEvent event) {}
}

/* EOF */
