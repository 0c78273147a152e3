/*
 * Factory that builds models for two component ids itself and hands every other id to
 * createComponent. For alarm definitions it builds a ModelAggregate with the protectable component
 * and attaches a loader for the DAC_GE3 module type. For connectable details it builds a
 * ProtectionComponent. Both of these branches call prepare before building.
 */
package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.ModuleType;
import wmt.common.framework.NamedModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ProtectionComponent;
import wmt.common.framework.ServiceManager;

public final class WorkflowFactory
  extends SensorFactory
{
  public WorkflowFactory(ModelLookup context, ResourceState spec, AddressableSource addressable, Locatable locatable, ProtectableComponent protectable, ServiceManager serviceManager)
  {
    super(context, spec, addressable, locatable, protectable, serviceManager);
  }
  
  protected final NamedModel createCommand(ComponentId componentId, NamedStateHolder holder)
  {
    if (componentId == ComponentId.alarmDefinitionsModel)
    {
      NamedStateHolder holder2 = holder;
      WorkflowFactory factory = this;
      
      ProtectableComponent protectable = factory.getProtectable();
      // prepare runs after the protectable component is read and before the aggregate is
      // constructed.
      factory.prepare();
      
      ModelAggregate multipleTabView = new ModelAggregate(holder2, protectable, (byte)0);
      // The loader is given the aggregate itself, so it is attached after construction and the two
      // refer to each other.
      multipleTabView.setLoader(new AlarmDefinitionsLoader(holder2.getName(), factory.getSpec(), ModuleType.DAC_GE3, multipleTabView));
      return multipleTabView;
    }
    if (componentId == ComponentId.connectableDetailsModel)
    {
      NamedStateHolder holder2 = holder;
      prepare();
      
      return new ProtectionComponent(holder2);
    }
    // Every other id goes to createComponent unchanged.
    return createComponent(componentId, holder);
  }
}
