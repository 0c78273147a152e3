/*
 * Forwards every list data event, whether a content change, an addition or a removal, to the
 * PortSettingsModel's applySelection with the event source, so the model handles all three the
 * same way.
 */
package wmt.common.components;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

final class ModelDataRelay implements ListDataListener
{
  private PortSettingsModel model;
  
  ModelDataRelay(PortSettingsModel settingsModel)
  {
    this.model = settingsModel;
  }
  
  public final void contentsChanged(ListDataEvent event)
  {
    this.model.applySelection(event.getSource());
  }
  
  public final void intervalAdded(ListDataEvent event) {
    this.model.applySelection(event
      .getSource());
  }
  
  public final void intervalRemoved(ListDataEvent event) {
    this.model.applySelection(event
      .getSource());
  }
}
