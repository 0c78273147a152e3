package wmt.common.components;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Forwards every kind of list data change to the same handler, so additions, removals and content
 * edits are all treated alike.
 */
final class ModelDataRelay implements ListDataListener
{
  private PortSettingsModel model;
  
  ModelDataRelay(PortSettingsModel paramPortSettingsModel)
  {
    this.model = paramPortSettingsModel;
  }
  
  public final void contentsChanged(ListDataEvent paramListDataEvent)
  {
    // Passes the event source so the model can tell which of its lists changed.
    this.model.applySelection(paramListDataEvent.getSource());
  }
  
  public final void intervalAdded(ListDataEvent paramListDataEvent) {
    this.model.applySelection(paramListDataEvent
      .getSource());
  }
  
  public final void intervalRemoved(ListDataEvent paramListDataEvent) {
    this.model.applySelection(paramListDataEvent
      .getSource());
  }
}
