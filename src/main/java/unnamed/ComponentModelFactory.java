/*
 * Builds a TerminalCapabilitiesModel and the handlers for its kinds of elements. createModel links
 * a new model to a DeviceConfigRequest that points back at it. Each protected build method returns
 * one concrete BaseModelHandler class and hands over the lookup context, getHandler() and the
 * caller's source, location, protection and service manager arguments in the order it got them.
 * buildWithHandler differs: it uses the resource state and getState() instead.
 */
package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ServiceManager;

public final class ComponentModelFactory extends AbstractRequestFactory {

  /**
   * The model is named through its ServiceDetails and gets a NullListener. The state and location
   * arguments go only into the request.
   */
  public final wmt.common.framework.NamedModel createModel(wmt.common.framework.AddressableSource state, wmt.common.framework.Locatable location) {
    TerminalCapabilitiesModel model = new TerminalCapabilitiesModel(new wmt.common.framework.ServiceDetails("TerminalCapabilitiesModel", new wmt.common.framework.NullListener()));
    // The request takes the model itself, so the model must exist before its value can be set.
    // After this line the model and the request refer to each other.
    model.setValue(new DeviceConfigRequest("TerminalCapabilitiesModel", state, location, model));
    return model;
  }

  /**
   * Takes no ProtectableComponent. Its argument order is lookup, resource state, factory state,
   * then component, type and service manager.
   */
  protected final BaseModelHandler buildWithHandler(ModelLookup elementList,
                                                    ResourceState resourceState, wmt.common.framework.AddressableSource component,
                                                    Locatable type,
                                                    wmt.common.framework.ServiceManager decorator) {
    // Unlike the other build methods, this passes the resource state and this factory's own
    // getState() instead of getHandler(), and takes its ModelLookup as the element list.
    return new TerminalModelFactory(elementList, resourceState, this.getState(), component, type, decorator);
  }

  /**
   * This and the following build methods share one shape: context, getHandler(), then the four
   * caller arguments unchanged. Only the returned class differs.
   */
  protected final BaseModelHandler buildDefault(ModelLookup context, AddressableSource
      owner, Locatable producer, ProtectableComponent focusRequest,
                                                ServiceManager view) {
    return new DefaultModelHandler(context, getHandler(), owner, producer, focusRequest, view);
  }

  protected final BaseModelHandler buildBinding(ModelLookup context, AddressableSource
      owner, Locatable decorator, ProtectableComponent debugConfig,
                                                ServiceManager mediator) {
    return new WorkflowFactory(context, getHandler(), owner, decorator, debugConfig, mediator);
  }

  protected final BaseModelHandler buildCall(ModelLookup context, AddressableSource
      owner, Locatable field, ProtectableComponent state, ServiceManager dataNamespace) {
    // buildCall, buildEvent and buildMonitor all return DefaultRuntimeView, so those three kinds
    // share one handler class. Giving one of them its own class means changing only that method.
    return new DefaultRuntimeView(context, getHandler(), owner, field, state, dataNamespace);
  }

  protected final BaseModelHandler buildDirect(ModelLookup context, AddressableSource
      state, Locatable target, ProtectableComponent visible, ServiceManager renderer) {
    // The parameter names here differ from the other methods, but the positions match: state is
    // the AddressableSource and visible is the ProtectableComponent.
    return new ServiceTaskFactory(context, getHandler(), state, target, visible, renderer);
  }

  protected final BaseModelHandler buildEvent(ModelLookup context, AddressableSource
      owner, Locatable producer, ProtectableComponent focusRequest,
                                              ServiceManager view) {
    // Same class and argument order as buildCall.
    return new DefaultRuntimeView(context, getHandler(), owner, producer, focusRequest, view);
  }

  protected final BaseModelHandler buildFilter(ModelLookup context, AddressableSource
      owner, Locatable producer, ProtectableComponent focusRequest,
                                               ServiceManager view) {
    return new EthernetModelFactory(context, getHandler(), owner, producer, focusRequest, view);
  }

  protected final BaseModelHandler buildGroup(ModelLookup context, AddressableSource
      owner, Locatable producer, ProtectableComponent focusRequest,
                                              ServiceManager view) {
    return new SensorComponentFactory(context, getHandler(), owner, producer, focusRequest, view);
  }

  protected final BaseModelHandler buildHandler(ModelLookup context, AddressableSource
      owner, Locatable producer, ProtectableComponent focusRequest,
                                                ServiceManager view) {
    return new RacModelFactory(context, getHandler(), owner, producer, focusRequest, view);
  }

  protected final BaseModelHandler buildInput(ModelLookup context, AddressableSource
      owner, Locatable producer, ProtectableComponent focusRequest,
                                              ServiceManager view) {
    return new InputModuleModelHandler(context, getHandler(), owner, producer, focusRequest, view);
  }

  protected final BaseModelHandler buildJoin(ModelLookup context, AddressableSource
      owner, Locatable producer, ProtectableComponent focusRequest,
                                             ServiceManager view) {
    return new NpcModelFactory(context, getHandler(), owner, producer, focusRequest, view);
  }

  protected final BaseModelHandler buildKey(ModelLookup context, AddressableSource
      owner, Locatable producer, ProtectableComponent focusRequest,
                                            ServiceManager view) {
    return new ViewFactory(context, getHandler(), owner, producer, focusRequest, view);
  }

  protected final BaseModelHandler buildLink(ModelLookup context, AddressableSource
      owner, Locatable producer, ProtectableComponent focusRequest,
                                             ServiceManager view) {
    return new TimelinePanelFactory(context, getHandler(), owner, producer, focusRequest, view);
  }

  protected final BaseModelHandler buildMonitor(ModelLookup context, AddressableSource
      owner, Locatable producer, ProtectableComponent focusRequest,
                                                ServiceManager view) {
    return new DefaultRuntimeView(context, getHandler(), owner, producer, focusRequest, view);
  }

  protected final BaseModelHandler buildEmpty(ModelLookup context, AddressableSource
      owner, Locatable producer, ProtectableComponent focusRequest,
                                              ServiceManager view) {
    // Even the empty kind builds a full WidgetFactory with the usual arguments rather than
    // returning null.
    return new WidgetFactory(context, getHandler(), owner, producer, focusRequest, view);
  }

}
