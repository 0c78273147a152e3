/*
 * Value listener that passes each flag event's flag on to the ModelService it was built with, as a
 * model change.
 */
package wmt.common.framework;

import unnamed.FlagEvent;
import unnamed.ValueListener;

public final class ModelEventForwarder
  implements ValueListener
{
  private ModelService model;
  
  public ModelEventForwarder(ModelService modelService)
  {
    model = modelService;
  }
  
  public final void handle(FlagEvent event)
  {
    model.fireModelChange(event.getFlag());
  }
}
