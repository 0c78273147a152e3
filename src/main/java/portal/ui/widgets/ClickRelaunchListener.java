package portal.ui.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import unnamed.IpAddress;
import wmt.common.app.Launcher;

/**
 * Mouse listener.
 */
final class ClickRelaunchListener extends MouseAdapter {
  /**
   * Clickable widget.
   */
  private ClickableWidget widget;

  /**
   * Constructor.
   *
   * @param w clickable widget.
   */
  ClickRelaunchListener(ClickableWidget w) {
    super();
    this.widget = w;
  }

  /**
   * Relaunch when mouse is clicked.
   *
   * @param e mouse event.
   */
  @Override public void mouseClicked(MouseEvent e) {
    // Only a left click relaunches, and only when a value is ready, so getValue is never read
    // while the publisher is not ready; a widget built without a value does nothing.
    if (e.getButton() == MouseEvent.BUTTON1 && this.widget.value != null && this.widget.value.isReady()) {
      Launcher.relaunch((IpAddress) this.widget.value.getValue());
    }
  }
}
