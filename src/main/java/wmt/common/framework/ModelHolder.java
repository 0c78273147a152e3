package wmt.common.framework;

import unnamed.ComponentId;
import unnamed.ProtectionType;

/**
 * Holds a model obtained through a {@link ProtectionMonitor}, registered as its dependency.
 */
final class ModelHolder
{
   /**
    * Obtained at tributary level and registered as both a dependency and a monitored model.
    */
   private DependencyModel model;

   public ModelHolder(ProtectionMonitor controller, ProtectionType protectionType)
   {
      model = (DependencyModel)controller.pair.getModel(ComponentId.tributaryModel, protectionType, true);

      // The true flag is passed through to the controller unchanged.
      controller.addServiceDependencies(model, true);

      controller.addMonitoredModel(model);
   }

   public final DependencyModel getModel()
   {
      return model;
   }
}
