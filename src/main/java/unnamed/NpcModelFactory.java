/*
 * Builds the models for four component ids, comparing each id by identity, and hands every other
 * id to createComponent. The fault view model is assembled from the models stored under
 * npcFaultSensor and npcFaultModel, fetched through getModel. Those two ids must therefore be
 * resolvable whenever npcFaultViewModel is requested.
 */
package unnamed;

import wmt.common.components.SensorSettingsModel;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.ModuleType;
import wmt.common.framework.NamedModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ServiceManager;
import wmt.common.sensormodels.SensorModel;

public final class NpcModelFactory extends SensorFactory {
  public NpcModelFactory(ModelLookup context, ResourceState state, AddressableSource addressableSource,
                           Locatable locatable, ProtectableComponent protectableComponent, ServiceManager serviceManager) {
    super(context, state, addressableSource, locatable, protectableComponent, serviceManager);
  }

  protected final NamedModel createModel(ComponentId componentId, NamedStateHolder stateHolder) {
    if (componentId == ComponentId.alarmDefinitionsModel) {
      ProtectableComponent component = getProtectableComponent();
      prepare();
      ModelAggregate aggregate = new ModelAggregate(stateHolder, component, (byte) 0);
      // The loader receives the aggregate itself as its last argument, so the loader and the
      // aggregate refer to each other.
      aggregate.setLoader(new AlarmDefinitionsLoader(stateHolder.getName(), getAlarmSource(), ModuleType.NPC, aggregate));
      return aggregate;
    }
    if (componentId == ComponentId.npcFaultModel) {
      SensorChannel managed = new SensorChannel(stateHolder);
      // In the same way, the settings command is given the channel it is attached to.
      managed.setModelProvider(new SensorSettingsCommand(stateHolder.getName(), getSettingsSource(), getSensorContext(), managed));
      return managed;
    }
    if (componentId == ComponentId.npcFaultSensor) {
      wmt.radiodist.sensormodels.RadioSensorModel model = new wmt.radiodist.sensormodels.RadioSensorModel(stateHolder.getName(), getSensorSource(), getSensorContext(), stateHolder);
      model.setUpdateInterval(5000);
      return model;
    }
    if (componentId == ComponentId.npcFaultViewModel) {
      // Both casts require the stored models to have these types; any other registration throws
      // ClassCastException.
      wmt.common.sensormodels.SensorDescriptor sensorModelProvider = (wmt.common.sensormodels.SensorDescriptor) getModel(ComponentId.npcFaultSensor);
      SensorChannel managed = (SensorChannel) getModel(ComponentId.npcFaultModel);
      return new SensorSettingsModel(managed, sensorModelProvider, stateHolder);
    }
    return createComponent(componentId, stateHolder);
  }
}
