package unnamed;

import wmt.common.framework.AlarmAvailabilityComponent;
import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
 * Model service that caches alarm descriptors by event OID and is valid only while its dependency
 * reports alarm status.
 */
public final class ModelAggregate extends ModelService implements RefreshableListener, EventBindingSource {
  /**
   * The byte argument is ignored.
   */
  public ModelAggregate (NamedStateHolder owner, AlarmAvailabilityComponent dependant, byte unused) {
    this (owner, dependant);
  }

  private ModelAggregate (NamedStateHolder owner, AlarmAvailabilityComponent dependant) {
    super(owner);
    this.cache = new OidIndex();
    this.dependency = dependant;
    // Without a dependency the model counts as available from the start.
    setAlwaysAvailable();
    if (this.dependency != null) {
      // With a dependency, availability is decided when dependants become ready.
      addServiceDependencies (this.dependency);
    }
    else {
      available = true;
    }
  }

  protected void onMonitoredModelChange (ParameterEvent event) {
    notifyModelChangeListeners();
  }

  public AlarmDescriptor getBinding (EventOID id) {
    return cache.findByOid (id);
  }

  public AlarmDescriptor[] getBindings() {
    return cache.sortedArray();
  }

  /**
   * Listeners are notified after clearing so views drop the removed bindings.
   */
  public void clear2() {
    cache.clearAll();
    notifyModelChangeListeners();
  }

  /**
   * Availability is refreshed after the superclass hook runs.
   */
  protected void onDependantsReadyHook () {
    super.onDependantsReadyHook();
    available = dependency == null || dependency.isAlarmStatusAvailble();
  }

  public void onEvent (AlarmDescriptor alarm) {
    cache.addEntry (alarm);
  }

  /**
   * Fills the model through the given loader.
   */
  public void setLoader (AlarmDefinitionsLoader loader) {
    setModelProvider(loader);
    loader.load();
  }

  /**
   * Validity requires availability as well as the superclass conditions.
   */
  public boolean isModelValid () {
    return super.isModelValid() && available;
  }

  /**
   * Nothing to request: the loader fills the model when it is set (AlarmDefinitionsLoader reads the
   * object definitions), and its provider, the loader, has nothing to request.
   */
  protected boolean requiresModelCheck () {
    return false;
  }

  private final OidIndex cache;
  private AlarmAvailabilityComponent dependency;
  private boolean available;
}
