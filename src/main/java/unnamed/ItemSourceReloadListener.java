package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class reloads the panel's item source when an action occurs.
 * 
 */
final class ItemSourceReloadListener implements ActionListener
{

  /**
   * The panel responsible for managing the action item.
   */
  private ChannelPanel panel;

  /**
   * Creates a new action group handler.
   * @param panel Designated action panel.
   */
  ItemSourceReloadListener(ChannelPanel panel)
  {
    this.panel = panel;
  }

  /**
   * Reloads the item source.
   */
  public final void actionPerformed(ActionEvent e)
  {
    // Reloads whichever source the panel holds at the time of the action.
    panel.itemSource.reload();
  }
  
}
