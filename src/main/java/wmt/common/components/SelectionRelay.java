/*
 * On every list selection change, tells the PortSettingsModel to sync its index selection, then
 * its name selection, and then notify its model change listeners, in that order.
 */
package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionRelay implements ListSelectionListener
{
  private PortSettingsModel model;
  
  SelectionRelay(PortSettingsModel settingsModel)
  {
    this.model = settingsModel;
  }
  
  public final void valueChanged(ListSelectionEvent event) {
    this.model.syncIndexSelection();
    this.model.syncNameSelection();
    this.model.notifyModelChangeListeners();
  }
}
