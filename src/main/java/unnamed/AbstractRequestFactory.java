package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.ModuleType;
import wmt.common.framework.NamedModel;
import wmt.common.framework.ProtectableComponent;

/**
 * This factory class dispatches requests based on the component type.
 * 
 */
public abstract class AbstractRequestFactory
{
  /**
   * Cache of the resource state to be built upon.
   */
  private ResourceState handler = null;
  
  /**
   * Cache of the state model.
   */
  private final ModelCache stateCache = new ModelCache();

  /**
   * Creates a model for the specified source and location.
   * @param portal The source.
   * @param circuitSource The location.
   * @return A model.
   */
  public abstract NamedModel createModel(AddressableSource portal, Locatable circuitSource);

  /**
   * Sets the resource state upon this request is built.
   * @param handler The resource state.
   */
  public void setHandler(ResourceState handler)
  {
    // A null handler is rejected here, so once set, the handler can be replaced but never cleared
    // back to null.
    Preconditions.requireNonNull(handler);
    this.handler = handler;
  }

  /**
   * Creates a new request without any prerequisites.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @return A request object.
   */
  public BaseModelHandler buildRequest(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, wmt.common.framework.ServiceManager locatable)
  {
    // Fails with IllegalStateException before any subclass builder runs, so buildWithHandler never
    // sees a null handler.
    ensureHandler();
    return buildWithHandler(context, handler, portal, circuitSource, locatable);
  }

  /**
   * Creates a new request for a specific type. This method ultimately dispatches
   * the call to the developer specific implementation.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A request object.
   */
  public BaseModelHandler dispatch(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable)
  {
    // The handler check comes before the component check, so an unset handler is reported even
    // when the component is also null.
    ensureHandler();
    Preconditions.requireNonNull(component);

    // Stays null for any type that no branch below matches, so callers can receive null.
    BaseModelHandler result = null;
    ModuleType type = component.getType();
    // Types are compared by identity; the first matching branch wins, so the isRac() test only
    // applies to types not matched by an earlier branch.
    if ( type == ModuleType.d ) {
      result = buildDefault(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.e ) {
      result = buildDirect(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.h ) {
      result = buildBinding(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.B ) {
      result = buildCall(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.f || type == ModuleType.g || type == ModuleType.DAC_GE || type == ModuleType.DAC_GE3 ) {
      // The Ethernet cards: their factory builds the Ethernet models (guess: f and g stand for them).
      result = buildFilter(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.i || type == ModuleType.DAC ) {
      // The tributary card: its factory builds the tributary models (guess: i stands for DAC).
      result = buildGroup(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.v ) {
      result = buildEvent(context, portal, circuitSource, component, locatable);
    } else if ( type.isRac() ) {
      result = buildHandler(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.a ) {
      result = buildInput(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.l || type == ModuleType.NPC ) {
      // The NPC: its factory builds the NPC's fault (protection status) models.
      result = buildJoin(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.m || type == ModuleType.n )  {
      result = buildKey(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.s || type == ModuleType.p || type == ModuleType.t ||
        type == ModuleType.u || type == ModuleType.w || type == ModuleType.z ) {
      result = buildLink(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.o ) {
      // Types o and r both go to buildMonitor.
      result = buildMonitor(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.q ) {
      result = buildEmpty(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.r ) {
      result = buildMonitor(context, portal, circuitSource, component, locatable);
    } else if ( type == ModuleType.A || type == ModuleType.C || type == ModuleType.D ) {
      // These three types are built directly with the cached handler instead of through a subclass
      // builder, so subclasses cannot override how they are created.
      result = new DefaultRuntimeView(context, handler, portal, circuitSource, component, locatable);
    }

    // A protection set whose type has no builder of its own (a radio link) gets the link factory
    // (guess: TimelinePanelFactory reads its identity as a ProtectedPair).
    if ( result == null && component instanceof wmt.common.framework.ProtectedPair ) {
      result = buildLink(context, portal, circuitSource, component, locatable);
    }
    // May be null when the type matched no branch.
    return result;
  }

  /**
   * Returns the state model. This assumes this object is already built upon
   * a resource state.
   * @return A dictionary of state values.
   */
  public NameResolver getState()
  {
    // Unlike the builders, this does not check the handler, so a null handler reaches the cache
    // when none has been set.
    return new ModuleNameResolver(stateCache.getModel(handler).getModel());
  }

  /**
   * Generic request builder without any dependencies.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A handler.
   */
  protected abstract BaseModelHandler buildEmpty(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Generic default request builder.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A handler.
   */
  protected abstract BaseModelHandler buildDefault(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Generic request builder for binding modules.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A handler.
   */
  protected abstract BaseModelHandler buildBinding(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Generic request builder for call modules.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A handler.
   */
  protected abstract BaseModelHandler buildCall(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Generic request builder for direct modules.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A handler.
   */
  protected abstract BaseModelHandler buildDirect(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Generic request builder for event modules.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A handler.
   */
  protected abstract BaseModelHandler buildEvent(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Generic request builder for filter modules.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A handler.
   */
  protected abstract BaseModelHandler buildFilter(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Generic request builder for group modules.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A handler.
   */
  protected abstract BaseModelHandler buildGroup(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Generic request builder for handler modules.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A handler.
   */
  protected abstract BaseModelHandler buildHandler(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Generic request builder for input modules.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A handler.
   */
  protected abstract BaseModelHandler buildInput(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Generic request builder for join modules.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A handler.
   */
  protected abstract BaseModelHandler buildJoin(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Generic request builder for key oriented modules.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A handler.
   */
  protected abstract BaseModelHandler buildKey(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Generic request builder for link oriented modules.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A handler.
   */
  protected abstract BaseModelHandler buildLink(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Generic request builder for monitored modules.
   * @param context The runtime context.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @param component The current component.
   * @return A request handler.
   */
  protected abstract BaseModelHandler buildMonitor(ModelLookup context, AddressableSource portal,
      Locatable circuitSource, ProtectableComponent component, wmt.common.framework.ServiceManager locatable);

  /**
   * Builds a request for the given resource. This method should return a default
   * request model.
   * @param context The runtime context.
   * @param handler The resource state object.
   * @param portal An optional portal.
   * @param circuitSource An optional circuit source.
   * @param locatable The current location.
   * @return A request handler.
   */
  protected abstract BaseModelHandler buildWithHandler(ModelLookup context, ResourceState handler, 
      AddressableSource portal, Locatable circuitSource, wmt.common.framework.ServiceManager locatable);

  /**
   * Gets the current resource state object being used for this request.
   * @return The current resource state, or <code>null</code> if not set.
   */
  protected ResourceState getHandler()
  {
    // Subclasses read the handler here; it is null until setHandler is called.
    return handler;
  }

  /**
   * Throws if the resource state has not been set.
   */
  private void ensureHandler()
  {
    // The exception carries no message.
    if ( handler == null ) {
      throw new IllegalStateException();
    }
  }
}
