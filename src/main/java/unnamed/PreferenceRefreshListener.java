/*
 * Refreshes PreferenceStore.initialFlag each time the window gains focus; losing focus does
 * nothing, and the frame argument is not kept.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class PreferenceRefreshListener
  implements WindowFocusListener
{
  PreferenceRefreshListener(MainFrame frame) {}
  
  public final void windowLostFocus(WindowEvent event) {}
  
  public final void windowGainedFocus(WindowEvent event)
  {
    PreferenceStore.initialFlag.refresh();
  }
}
