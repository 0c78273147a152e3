/*
 * Dispatches the named screen action through the shared ActionManager, with this listener as the
 * source, each time the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowScreenListener
  implements ActionListener
{
  private String screenName;
  
  ShowScreenListener(CircuitHighlightPanel paramCircuitHighlightPanel, String paramString)
  {
    this.screenName = paramString;
  }
  
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    ActionManager.getInstance().dispatchAction(this.screenName, null, this);
  }
}
