/*
 * Monitoring service that turns the components of a physical location model into a list of
 * protectable logical components and exposes both views. A change in the monitored physical model
 * triggers refreshModels, which rebuilds the logical list through ComponentBuilder, keeps old
 * instances that are still equivalent and detaches the listener from dropped ones.
 * onPrepareService subscribes the logical components through a ServiceBinder under a fresh
 * ProgressTracker, and access$700 finishes or fails the preparation depending on the event type.
 * onCancelService undoes the subscription and listener registration. getComponents and
 * getConnectables first pass syncBarrier.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import portal.publishers.LazyPublisher;
import portal.publishers.Publisher;
import wmt.common.framework.ProgressEvent;
import wmt.common.framework.ComponentGroup;
import wmt.common.framework.ItemCollection;
import unnamed.ModelHolder;
import wmt.common.framework.ModuleType;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedItem;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.PhysicalLocationModel;
import wmt.common.framework.PortSide;
import wmt.common.framework.ProgressTracker;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ServiceBinder;
import wmt.common.framework.StaticComponent;
import wmt.common.framework.TrackerListener;

public final class OutdoorUnitService
  extends MonitoringService
  implements ComponentGroup
{
  /**
   * Builds the logical component list from the physical items; created once in the constructor
   * from the request factory's state.
   */
  private final ComponentBuilder logicalModel;
  /**
   * Current logical components; refreshModels replaces its contents as a whole and getComponents
   * returns an array of it.
   */
  private final ComponentList modelList = new ComponentList();
  private final PhysicalLocationModel physicalModel;
  /**
   * One listener instance is added to each subscribed component and removed on cancel or when a
   * component leaves the list, so add and remove always use the same object.
   */
  private final ModelChangeListener modelChangeListener = new ModelChangeListener(this);
  
  /**
   * Recreated in onPrepareService and set to null by onCancelService, so a second cancel skips
   * deregistration.
   */
  private ServiceBinder subscription = new ServiceBinder(this);
  /**
   * Replaced by a fresh tracker on each prepare, after the previous one's children are notified.
   */
  ProgressTracker subscriptionTracker = new ProgressTracker();
  
  /**
   * Incremented once per refreshModels call and returned by getComponentCount.
   */
  private int changeCount = 0;
  
  /**
   * Items of the physical model filtered by a ComponentHandleChecker over this service.
   */
  final ItemCollection physicalComponents;
  
  /**
   * Fixed entries for the two outdoor-unit ports of subrack slot 1; getConnectables adds this one
   * and odu2 for non-loadable CardC components.
   */
  private StaticComponent odu1;
  
  private StaticComponent odu2;
  
  public OutdoorUnitService(NamedStateHolder state, AbstractRequestFactory r, PhysicalLocationModel pvm, wmt.common.framework.AddressableSource sideCarServiceHolder, ModelLookup parent, Scope scope)
  {
    super(state);
    this.odu1 = new StaticComponent(ModuleType.ODU, "Outdoor Unit 1 (ODU 1)", scope.getRegistry(), PhysicalLocation.SUBRACK_SLOT_1.getOdu().withVariant(PortSide.FIRST));
    this.odu2 = new StaticComponent(ModuleType.ODU, "Outdoor Unit 2 (ODU 2)", scope.getRegistry(), PhysicalLocation.SUBRACK_SLOT_1.getOdu().withVariant(PortSide.SECOND));
    
    // Fails early if the request factory or the sidecar source is null, before any model is built
    // from them.
    Preconditions.requireNonNull(new Object[] { r, sideCarServiceHolder, r });
    this.physicalModel = pvm;
    this.physicalComponents = this.physicalModel.getItemCollection(new ComponentHandleChecker(this));
    this.logicalModel = new ComponentBuilder(r.getState(), this.physicalModel, sideCarServiceHolder, r, parent, scope);
    
    // Registering the physical model both as a dependency and as a monitored model is what routes
    // its changes into onMonitoredModelChange.
    addServiceDependencies(this.physicalModel);
    addMonitoredModel(this.physicalModel);
    
    setNotifyOnStartListening(false);
  }
  
  /**
   * Rebuilds only for events whose source is the physical model while the item collection reports
   * active; listeners are notified after the rebuild, so they see the new list.
   */
  protected final void onMonitoredModelChange(ParameterEvent event)
  {
    if ((event.getSource() == this.physicalModel) && (physicalComponentsChanged(false)))
    {
      refreshModels();
      notifyModelChangeListeners();
    }
  }
  
  public final ProtectableComponent[] getComponents()
  {
    syncBarrier();
    return this.modelList.toArray();
  }
  
  /**
   * Keeps loadable components, except ODU types when any CardC component is present, and adds odu1
   * and odu2 for each non-loadable CardC component, then sorts. Example: a loadable ODU plus a
   * non-loadable CardC yields just odu1 and odu2, because the CardC presence drops the loadable
   * ODU.
   */
  public final PhysicalComponent[] getConnectables()
  {
    syncBarrier();
    List list = new ArrayList();
    PhysicalComponent[] componentArray = this.physicalModel.count();
    for (int i = 0; i < componentArray.length; i++)
    {
      PhysicalComponent component = componentArray[i];
      if (component.isLoadable()) {
        if ((!containsOutdoorUnit(componentArray)) || (component.getType() != ModuleType.ODU)) {
          list.add(component);
        }
      } else if (component.getType().isCardC())
      {
        list.add(this.odu1);
        list.add(this.odu2);
      }
    }
    Collections.sort(list);
    return (PhysicalComponent[])list.toArray(new PhysicalComponent[list.size()]);
  }
  
  /**
   * A new LazyPublisher over a ConfigCollector for the scope's ChannelSet is made on each call.
   */
  public static Publisher createPublisher(Scope scope)
  {
    ChannelSet set = ChannelSet.getInstance(scope);
    return new LazyPublisher(new ConfigCollector(set, scope));
  }
  
  /**
   * True as soon as any component is a CardC, loadable or not; an empty array gives false.
   */
  private static boolean containsOutdoorUnit(PhysicalComponent[] componentArray)
  {
    for (int i = 0; i < componentArray.length; i++)
    {
      PhysicalComponent component = componentArray[i];
      if (component.getType().isCardC()) {
        return true;
      }
    }
    return false;
  }
  
  public final int getComponentCount()
  {
    return this.changeCount;
  }
  
  /**
   * Notifies the tracker's children first, then, only if a subscription exists, deregisters it and
   * removes the shared listener from each current component before the superclass cancel runs.
   */
  protected final void onCancelService()
  {
    OutdoorUnitService sideCarServiceImpl = this;
    
    sideCarServiceImpl.subscriptionTracker.notifyChildren();
    if (sideCarServiceImpl.subscription != null)
    {
      sideCarServiceImpl.subscription.deregisterAll();
      sideCarServiceImpl.subscription = null;
      ProtectableComponent[] hardwareComponentArray = sideCarServiceImpl.getComponents();
      for (int i = 0; i < hardwareComponentArray.length; i++)
      {
        ProtectableComponent component;
        (component = hardwareComponentArray[i]).removeModelChangeListener(sideCarServiceImpl.modelChangeListener);
      }
    }
    super.onCancelService();
  }
  
  /**
   * Rebuilds the logical list if the item collection is ready, then subscribes each current
   * component under a new tracker. The superclass preparation is not called here; access$700 calls
   * it when the subscription ends.
   */
  protected final void onPrepareService()
  {
    boolean modelChanged;
    if (modelChanged = physicalComponentsChanged(true)) {
      refreshModels();
    }
    TrackerEventListener trackerListener = new TrackerEventListener(this);
    OutdoorUnitService sideCarServiceImpl = this;
    
    sideCarServiceImpl.subscription = new ServiceBinder(sideCarServiceImpl);
    ProtectableComponent[] hardwareComponentArray = sideCarServiceImpl.getComponents();
    
    // The old tracker's children are notified before it is replaced; the new one is reset, given
    // its listener and one child, and started before register runs.
    sideCarServiceImpl.subscriptionTracker.notifyChildren();
    sideCarServiceImpl.subscriptionTracker = new ProgressTracker();
    sideCarServiceImpl.subscriptionTracker.reset();
    sideCarServiceImpl.subscriptionTracker.addListener(trackerListener);
    TrackerListener trackerChild = sideCarServiceImpl.subscriptionTracker.createChild();
    sideCarServiceImpl.subscriptionTracker.start();
    // The whole component array shares the single child tracker, so subscription progress reaches
    // the new tracker's listener.
    sideCarServiceImpl.subscription.register(hardwareComponentArray, new TrackerListener[] { trackerChild });
    
    for (int i = 0; i < hardwareComponentArray.length; i++)
    {
      ProtectableComponent component;
      (component = hardwareComponentArray[i]).addModelChangeListener(sideCarServiceImpl.modelChangeListener);
    }
  }
  
  /**
   * Reads the item array before refreshing the collection, builds the new list from the old list
   * and those items, swaps in old instances for equivalent new ones, installs the result, and
   * detaches the listener from old components no longer present.
   */
  private void refreshModels()
  {
    NamedItem[] allTransportTypes = this.physicalComponents.getItems();
    this.physicalComponents.refresh();
    // A copy taken before setComponents, so the old components can still be compared afterward.
    List importedList = new ArrayList(Arrays.asList(this.modelList.toArray()));
    List newComponents = this.logicalModel.buildComponents(importedList, allTransportTypes);
    replaceEquivalentModels(importedList, newComponents);
    this.modelList.setComponents(newComponents);
    
    List newComponentList = Arrays.asList(this.modelList.toArray());
    
    for (Object o : importedList)
    {
      ProtectableComponent component = (ProtectableComponent)o;
      // Identity matters here: an old component replaced by an equal new instance must lose the
      // listener, while a reused old instance keeps it.
      if (!SetUtils.containsIdentity(newComponentList, component)) {
        component.removeModelChangeListener(this.modelChangeListener);
      }
    }
    this.changeCount += 1;
  }
  
  /**
   * For each old component found in the new list by equals, the old instance takes that slot if
   * the new entry is non-null and both share a service state. Example: old A in state S and an
   * equal new A2 in state S leave A at that index; with differing states A2 stays.
   */
  private static void replaceEquivalentModels(List oldComponents, List newComponents)
  {
    int componentIndex;
    
    Iterator iterator = oldComponents.iterator();
    while (iterator.hasNext())
    {
      ProtectableComponent oldComponent = (ProtectableComponent)iterator.next();
      if ((componentIndex = newComponents.indexOf(oldComponent)) != -1)
      {
        ProtectableComponent newComponent;
        if (((newComponent = (ProtectableComponent)newComponents.get(componentIndex)) != null) && (oldComponent.getServiceState() == newComponent.getServiceState())) {
          newComponents.set(componentIndex, oldComponent);
        }
      }
    }
  }
  
  private boolean physicalComponentsChanged(boolean checkReady)
  {
    // With checkReady true the result is the collection's isReady, otherwise its isActive.
    boolean changed = checkReady ? this.physicalComponents.isReady() : this.physicalComponents.isActive();
    new StringBuffer().append("COMPARING PHYSICAL COMPONENTS -> changed =").append(changed).toString();
    return changed;
  }
  
  // Waits until no other thread holds this object's monitor
  private void syncBarrier()
  {
    synchronized (this) {}
  }
  
  // Handles the end of the logical component subscription started in onPrepareService
  static void access$700(OutdoorUnitService service, ProgressEvent event)
  {
    // Types 0 and 1 are ignored. Otherwise the tracker's children are notified; before the service
    // is ready, type 2 completes preparation, type 3 adds the event keys as warnings and then
    // completes, types 4 and 5 fail with the keys, and any other type does nothing; once ready,
    // model change listeners are notified.
    if ((event.getType() != 0) && (event.getType() != 1))
    {
      service.subscriptionTracker.notifyChildren();
      new StringBuffer().append("Logical component subscription complete:").append(event.getType()).toString();
      if (!service.isServiceReady())
      {
        if (event.getType() == 2)
        {
          service.super$onPrepareService();
          return;
        }
        if (event.getType() == 3)
        {
          service.addWarningMessages(event.getKeys());
          service.super$onPrepareService();
          return;
        }
        if ((event.getType() == 5) || (event.getType() == 4))
        {
          service.super$onServiceFailed(event.getKeys());
          return;
        }
      }
      else
      {
        service.notifyModelChangeListeners();
      }
      return;
    }
  }
  
  /**
   * A static method cannot call super, so access$700 goes through this bridge to the superclass
   * preparation.
   */
  private void super$onPrepareService()
  {
    super.onPrepareService();
  }
  
  /**
   * Same bridge for the superclass failure handler, passing the messages through.
   */
  private void super$onServiceFailed(String[] messages)
  {
    super.onServiceFailed(messages);
  }
}
