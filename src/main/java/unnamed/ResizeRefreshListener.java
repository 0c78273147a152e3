package unnamed;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Listener component listens for resize events, and shows the popup
 * panel again when they occur.
 */
final class ResizeRefreshListener
  implements ComponentListener
{
  public void componentResized(final ComponentEvent event)
  {
    // Each resize builds and shows a fresh popup through showPopup.
    owner.showPopup();
  }

  public void componentMoved(final ComponentEvent event)
  {
  }

  public void componentShown(final ComponentEvent event)
  {
  }

  public void componentHidden(final ComponentEvent event)
  {
  }

  private InterfaceEditPanel owner;

  ResizeRefreshListener(final InterfaceEditPanel owner)
  {
    this.owner = owner;
  }
}
