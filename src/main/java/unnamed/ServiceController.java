/*
 * Acts as the session controller for one connection. It wires together a publisher cache, a
 * connection registry and a model registry, fetches the terminal, logical and physical component
 * models, and registers them as service dependencies. Callers open model sets for a component,
 * bind listeners to them with dispatch, and unbind them with release. isConnected caches whether
 * any model is writable or the registry is open, and two of the static accessors clear that cache.
 * addListener with a tracker listener runs a commit sequence over all models, which stop finishes.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import portal.publishers.Publisher;
import syviza.definition.Definitions;

public final class ServiceController extends wmt.common.framework.MonitoringService implements ComponentValuePublisherFactory, ManagedSession, wmt.common.framework.EventCallback, wmt.common.framework.Locatable, wmt.common.framework.ConfigSource, wmt.common.framework.AddressableSource {
   /**
    * Weak, so getInstance returns null once the most recently built controller has been collected;
    * each construction overwrites it.
    */
   private static WeakReference instance;
   private final AbstractRequestFactory config;
   private ModelRegistry models;
   final wmt.common.framework.ComponentModel componentTree;
   private final IpInterfaceStore profileModel;
   private final wmt.common.framework.ModelMarker dataModel;
   /**
    * Maps each listener object to its single ServiceBinder. dispatch adds an entry on first use,
    * and release removes it.
    */
   private final Map bindings = new HashMap();
   /**
    * Holds ItemSource objects whose items are strings; isReady is true only while none of them
    * yields a non-empty message.
    */
   private final Collection messages = new ArrayList();
   private final wmt.common.framework.StatusEventSupport listeners = new wmt.common.framework.StatusEventSupport();
   private wmt.common.framework.CommitSequencer taskRunner = null;
   /**
    * Cached result of isConnected, valid only while modelsChecked is true.
    */
   private boolean dirty = false;
   /**
    * Cleared by access$800 and access$1400, so the next isConnected call recomputes dirty.
    */
   boolean modelsChecked = false;
   /**
    * Set by onPrepareService and read by addListener(TrackerListener) to pick the interface whose
    * address is used.
    */
   private InterfaceType state;
   private wmt.common.framework.NamedItem location;
   /**
    * Starts true and is changed only through setReady, which fires an event on each real change.
    */
   private boolean ready = true;
   private final Set statusListeners = new HashSet();
   /**
    * Filled by addListener(Updatable); onEvent calls update on each member after a connection
    * change.
    */
   private final Set refreshListeners = new HashSet();
   final PublisherCache proxy;
   private ItemRegistry connectionManager;
   private WeakListenerRegistry requestor = new WeakListenerRegistry();
   private DeferredRequestQueue selectionTracker = new DeferredRequestQueue();
   final ControllerHub services;
   Decimal pendingValue;
   /**
    * Once started, it fires PrintAction every 5000 ms; onDependantsReady stops it.
    */
   final Timer retryTimer = new Timer(5000, new PrintAction(this));

   public ServiceController(wmt.common.framework.NamedItem location, AbstractRequestFactory config, wmt.common.framework.NamedStateHolder state) {
      super(state);

      // These three lines cannot be reordered: the registry needs services, and the publisher
      // cache needs both.
      this.services = new ControllerHub(wmt.common.framework.ConnectionManager.getInstance(), this.selectionTracker);
      this.connectionManager = new ItemRegistry(this.services);
      this.proxy = new PublisherCache(this.services, this.connectionManager, this);
      this.connectionManager.addListener(new ValidModelAction(this));
      Scope scope = new Scope(this.proxy);
      ChannelSet channelSet = ChannelSet.getInstance(scope);
      Publisher emsPub = scope.getCachedPublisher(Definitions.EMS);
      // Startup work is posted to the Swing event queue instead of running inline in the
      // constructor.
      SwingUtilities.invokeLater(new StartupTask(this, channelSet, emsPub));
      wmt.common.framework.ConnectionManager.getInstance().addFcListener(new ConnectionChecker(this, emsPub));
      Preconditions.requireNonNull(location, config);
      this.location = location;
      this.config = config;
      CommitTargetChangeListener listener = new CommitTargetChangeListener(this);
      this.models = new ModelRegistry((ModelRegistry)null);
      // The controller registers itself as the model for the terminal name. The registry is also
      // registered as its own alternate provider for LEVEL_A.
      this.models.putModel(ComponentId.ncc48VTerminalName, this);
      this.models.addAlternateModelProvider(ProtectionType.LEVEL_A, this.models);
      this.models.setModelListener(listener);
      // The request builder from config is installed before any of the getModel calls below fetch
      // the component models.
      this.models.setBuilder(this.config.buildRequest(this.models, this, this, this.models));
      this.profileModel = (IpInterfaceStore)this.models.getModel(ComponentId.terminalIpAddressModel, ProtectionType.LEVEL_A, true);
      this.componentTree = (wmt.common.framework.ComponentModel)this.models.getModel(ComponentId.logicalComponentsModel, ProtectionType.LEVEL_A, true);
      this.selectionTracker.setModel(this.componentTree);
      this.dataModel = (wmt.common.framework.ModelMarker)(wmt.common.framework.PhysicalComponentsModel)this.models.getModel(ComponentId.physicalComponentsModel, ProtectionType.LEVEL_A, true);
      // Only the conversion model is fetched at LEVEL_B; it is used here solely as a service
      // dependency.
      wmt.common.framework.ServiceAvailability conversionModel = (wmt.common.framework.ServiceAvailability)this.models.getModel(ComponentId.conversionDependentsModel, ProtectionType.LEVEL_B, true);
      this.addServiceDependencies(conversionModel);
      this.addServiceDependencies(this.componentTree);
      this.addServiceDependencies(this.profileModel);
      this.addServiceDependencies(this.dataModel);
      this.componentTree.addListener(new LogicalComponentListener(this));
      SwingUtilities.invokeLater(new CircuitRunner(this));
      // Assigned last, so getInstance sees the controller only after every field above is set.
      instance = new WeakReference(this);
   }

   protected final void onDependantsReady() {
      this.retryTimer.stop();
   }

   public final ModelSet open(ModelDescriptor[] descriptors,
                              wmt.common.framework.ProtectableComponent component) {
      // Each descriptor's model is looked up in one of two places. With no component, the lookup
      // uses the registry; otherwise it uses the component's equal counterpart in the current
      // tree. Descriptors whose model is missing are skipped, so the set can hold fewer models
      // than there are descriptors. A component with no equal match makes validateComponent throw
      // IllegalStateException.
      Preconditions.requireNoNullElements(descriptors, false);
      wmt.common.framework.ProtectableComponent validated = this.validateComponent(component);
      ModelLookup context;
      if (component == null) {
         context = this.models;
      } else {
         context = validated;
      }
      ModelSet modelSet = new ModelSet();
      for(int i = 0; i < descriptors.length; ++i) {
         ModelDescriptor descriptor = descriptors[i];
         wmt.common.framework.NamedModel model;
         if ((model = context.getModel(descriptor.getComponentId(), descriptor.getProtectionType(), true)) != null) {
            modelSet.addModel(descriptor, validated, model);
         }
      }
      return modelSet;
   }

   public final wmt.common.framework.ProtectableComponent resolve(wmt.common.framework.ContextId cId) {
      return this.componentTree.findComponent(cId);
   }

   /**
    * Returns the tree's equal counterpart of component, or null for a null component. An
    * IllegalArgumentException from the search is printed and then treated as no match, which ends
    * in IllegalStateException.
    */
   private wmt.common.framework.ProtectableComponent validateComponent(wmt.common.framework.ProtectableComponent component) {
      if (component == null) {
         return null;
      } else {
         wmt.common.framework.ProtectableComponent oldComponent = null;
         try {
            oldComponent = this.findReplacement(component);
         } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
         }
         if (component != oldComponent) {
            // Replacement messages are built but not shown anywhere
            StringBuffer temp2 = new StringBuffer().append(this);
            String[] args = new String[0];
            temp2.append(AttributeKeys.COMPONENT_REPLACED.format(false, args)).toString();
            StringBuffer temp = new StringBuffer().append(this);
            args = new String[0];
            StringBuffer temp3 = temp.append(AttributeKeys.REPLACEMENT_LABEL.format(false, args)).append(" ").append(oldComponent);
            args = new String[0];
            temp3.append(AttributeKeys.ORIGINAL_LABEL.format(false, args)).append(" ").append(component).toString();
         }
         if (oldComponent != null) {
            return oldComponent;
         } else {
            throw new IllegalStateException("Can not find a legit replacement component for " + component);
         }
      }
   }

   public final boolean isReady() {
      // Joins every message from every source with newlines and returns true only when the result
      // is empty. That happens with no sources, with sources that have no items, or with only
      // empty strings.
      StringBuffer buffer = new StringBuffer();
      Iterator sourceIterator = this.messages.iterator();
      while(sourceIterator.hasNext()) {
         ItemSource messageSource = (ItemSource)sourceIterator.next();
         Iterator messageIterator = messageSource.getItems().iterator();
         while(messageIterator.hasNext()) {
            String message = (String)messageIterator.next();
            if (buffer.length() != 0) {
               buffer.append("\n");
            }
            buffer.append(message);
         }
      }
      String message = buffer.length() == 0?null:buffer.toString();
      if (message == null) {
         return true;
      } else {
         return false;
      }
   }

   public final void reset() {
      // Notifies the requestor's listeners of a start; refresh below sends the matching stop.
      this.requestor.fireStart();
   }

   public final void refresh() {
      this.requestor.fireStop();
   }

   public final ResultListener getOwner() {
      return this.selectionTracker;
   }

   /**
    * Searches the current component tree for the counterpart of a possibly stale component. The
    * result is returned only if it equals the input; otherwise the method returns null.
    */
   private wmt.common.framework.ProtectableComponent findReplacement(wmt.common.framework.ProtectableComponent component) {
      if (component == null) {
         return null;
      }
      wmt.common.framework.ProtectableComponent replacement = null;
      String name = component.getLocation().getName();
      // Only components with a parent use the typed scan. It matches by location name and type
      // among top-level components or their sub-components, and the first hit wins. Top-level
      // components, and any that the scan misses, fall back to the lookup by name.
      if (component.getParent() != null) {
         wmt.common.framework.ModuleType componentType = component.getType();
         wmt.common.framework.ProtectableComponent[] components = this.componentTree.getComponents();

         for(int i = 0; i < components.length; ++i) {
            wmt.common.framework.ProtectableComponent candidate;
            if ((candidate = components[i]).getLocation().getName().equals(name) && candidate.getType() == componentType) {
               replacement = candidate;
               break;
            }

            if (candidate instanceof wmt.common.framework.SubComponentMatcher) {
               wmt.common.framework.SubComponentMatcher macComp = (wmt.common.framework.SubComponentMatcher)candidate;
               wmt.common.framework.ProtectableComponent match = macComp.getMatchingSubComponent(name, componentType);
               if (match != null) {
                  replacement = match;
                  break;
               }
            }
         }
      }
      if (replacement == null) {
         try {
            replacement = this.componentTree.findComponentByName(name);
         } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
         }
      }
      // For example, a component found by name that does not equal the original yields null, which
      // validateComponent turns into an exception.
      return replacement != null && component.equals(replacement)?replacement:null;
   }

   public final void dispatch(Object listener, ModelSet components, wmt.common.framework.TrackerListener[] tListeners) {
      // Repeated calls with the same listener reuse its binder and add further registrations to it
      // rather than replacing the earlier ones.
      Preconditions.requireNonNull(listener, components);
      Preconditions.requireNoNullElements(tListeners, false);
      wmt.common.framework.ServiceBinder core;
      if ((core = (wmt.common.framework.ServiceBinder)this.bindings.get(listener)) == null) {
         core = new wmt.common.framework.ServiceBinder(listener);
         this.bindings.put(listener, core);
      }
      core.register(components.getModels(), tListeners);
   }

   public final void release(Object listener) {
      Preconditions.requireNonNull(listener);
      wmt.common.framework.ServiceBinder core;
      // Deregistration happens only if the binder holds components, but the map entry is removed
      // either way. Releasing an unknown listener still sets ready to true.
      if (((core = (wmt.common.framework.ServiceBinder)this.bindings.get(listener)) != null) && (core.getComponentCount() > 0)) {
         core.deregisterAll();
      }
      this.bindings.remove(listener);
      this.setReady(true);
   }

   public final boolean isConnected() {
      // Recomputed only after the cache is cleared. The result is true if any owned model of the
      // registry or of any tree component is writable, or if the connection registry is open. Each
      // model must be a ModelCommitTarget, or the cast fails.
      if (!this.modelsChecked) {
         ArrayList models;
         (models = new ArrayList()).addAll(this.models.getModels(1));
         models.addAll(this.collectModels(1));
         this.dirty = false;
         Iterator modelIterator = models.iterator();
         while(modelIterator.hasNext()) {
            wmt.common.framework.ModelCommitTarget model;
            if ((model = (wmt.common.framework.ModelCommitTarget)modelIterator.next()).isWritable()) {
               this.dirty = true;
               break;
            }
         }
         if (this.connectionManager.isOpen()) {
            this.dirty = true;
         }
         this.modelsChecked = true;
      }
      return this.dirty;
   }

   private List collectModels(int ownership) {
      ArrayList models = new ArrayList();
      wmt.common.framework.ProtectableComponent[] components = this.componentTree.getComponents();
      for(int i = 0; i < components.length; ++i) {
         models.addAll(components[i].getModels(1));
      }
      return models;
   }

   public final void start() {
      // Deactivates the models, requests a refresh from the registry, and resets each component's
      // services. Then it marks the controller ready, which fires an event only if it was not
      // ready already.
      this.models.deactivate();
      this.connectionManager.requestRefresh();
      wmt.common.framework.ProtectableComponent[] components = this.componentTree.getComponents();
      for(int i = 0; i < components.length; ++i) {
         wmt.common.framework.ProtectableComponent component;
         (component = components[i]).resetServices();
      }
      this.setReady(true);
   }

   public final void addListener(wmt.common.framework.TrackerListener validator) {
      // Each call replaces any earlier sequencer with a new one over the physical model, so stop
      // finishes only the latest one.
      this.taskRunner = new wmt.common.framework.CommitSequencer(this.dataModel);
      this.taskRunner.dispatchAll(this.models.getModels(1));
      this.taskRunner.dispatchAll(this.collectModels(1));
      wmt.common.framework.ConfigListener preConfigModel = (wmt.common.framework.ConfigListener)this.models.getModel(ComponentId.preCommitModel, ProtectionType.LEVEL_A, true);
      wmt.common.framework.ConfigListener finalConfigModel = (wmt.common.framework.ConfigListener)this.models.getModel(ComponentId.finalCommitModel, ProtectionType.LEVEL_A, true);
      // state comes from onPrepareService. The sequencer is bound to this controller only when the
      // interface address differs from the current connection.
      IpAddress conn = this.profileModel.getAddress(this.profileModel.getInterface(this.state));
      if (!conn.equals(wmt.common.framework.ConnectionManager.getInstance().getConnection())) {
         this.taskRunner.bind(conn, this);
      }
      finalConfigModel.onSourceChanged(conn);
      this.taskRunner.bindConfigs(finalConfigModel, preConfigModel);
      this.taskRunner.addTask(validator);
      this.taskRunner.dispatch(new ListenerRegistry(this.connectionManager));
      // commitAll runs last, after the models, configs, validator and listener registry have been
      // queued.
      this.taskRunner.commitAll();
   }

   public final void onEvent(IpAddress connection) {
      // Listeners are notified in a fixed order. The global connection is switched first, then
      // model change listeners run, then refresh listeners, and finally status listeners receive
      // the new connection's string label.
      wmt.common.framework.ConnectionManager.getInstance().setConnection(connection);
      this.notifyModelChangeListeners();
      Iterator refreshIterator = this.refreshListeners.iterator();
      while(refreshIterator.hasNext()) {
         wmt.common.framework.Updatable refreshListener = (wmt.common.framework.Updatable)refreshIterator.next();
         wmt.common.framework.ConnectionManager.getInstance().getConnection();
         refreshListener.update();
      }
      String label = wmt.common.framework.ConnectionManager.getInstance().getConnection().asString();
      Iterator statusIterator = this.statusListeners.iterator();
      while(statusIterator.hasNext()) {
         wmt.common.framework.LabelListener statusListener;
         (statusListener = (wmt.common.framework.LabelListener)statusIterator.next()).onLabelChanged(label);
      }
   }

   public final void stop() {
      // Does nothing until addListener(TrackerListener) has created a sequencer.
      if (this.taskRunner != null) {
         this.taskRunner.finishAll();
      }
   }

   public final boolean isModelValid() {
      return this.isServiceReady();
   }

   public final void addListener(wmt.common.framework.StatusListener listener) {
      this.listeners.addListener(listener);
   }

   public final void removeListener(wmt.common.framework.StatusListener listener) {
      this.listeners.removeListener(listener);
   }

   public final String getDisplayName() {
      return wmt.common.framework.ConnectionManager.getInstance().getConnection().toString();
   }

   public final String getTitle() {
      return wmt.common.framework.ConnectionManager.getInstance().getConnection().asString();
   }

   public final IpAddress getAddress() {
      return wmt.common.framework.ConnectionManager.getInstance().getConnection();
   }

   public final void addListener(wmt.common.framework.Updatable listener) {
      // Null is ignored, and the set keeps one entry per listener, so a duplicate gets one update
      // per event.
      if (listener == null) {
         return;
      }
      this.refreshListeners.add(listener);
   }

   public final wmt.common.framework.NamedItem getLocation() {
      return this.location;
   }

   public final AbstractRequestFactory getConfig() {
      return this.config;
   }

   public final void onPrepareService() {
      // Records the interface type whose address matches the current connection, falling back to
      // ROW_16 when none matches. This happens before the base preparation runs.
      IpInterfaceStore store = this.profileModel;
      SortableItem item;
      if ((item = store.findInterfaceByAddress(wmt.common.framework.ConnectionManager.getInstance().getConnection())) == null) {
         this.state = InterfaceType.ROW_16;
      } else {
         this.state = item.getDescriptor();
      }
      super.onPrepareService();
   }

   protected final void onRenewServiceInformation() {
      super.onRenewServiceInformation();
   }

   public final boolean isBusy() {
      return this.ready;
   }

   private void setReady(boolean ready) {
      // Only a real change fires LOCALIZED_CHANGE with the new value, so repeated calls with the
      // same value are silent.
      if (this.ready != ready) {
         this.ready = ready;
         this.fireEvent(wmt.common.framework.ChangeEventType.LOCALIZED_CHANGE, Booleans.valueOf(ready));
      }
   }

   private void fireEvent(wmt.common.framework.ChangeEventType type, Object value) {
      this.listeners.fire(new wmt.common.framework.ValueChangeEvent(this, type, value));
   }

   public final ProtocolFactory getProtocolFactory() {
      return this.proxy;
   }

   /** The session's publisher factory, as {@link ManagedSession} names it. */
   public final ProtocolFactory getState() {
      return this.proxy;
   }

   public final Publisher createPublisher(ModelDescriptor des, wmt.common.framework.ContextId cId, boolean setValue, ReadOnlyAccessor accessor) {
      // Publishers are created against the logical component tree through the requestor.
      return this.requestor.createPublisher(this, this.componentTree, des, cId, setValue, accessor);
   }

   public static ServiceController getInstance() {
      // Throws NullPointerException if no controller was ever constructed, and returns null once
      // the last one has been collected.
      return (ServiceController)instance.get();
   }

   public final void reload() {
      this.connectionManager.deactivateAll();
   }

   // Accessors used by the controller's helper classes
   static boolean access$800(ServiceController controller, boolean value) {
      // Forces the next isConnected call to recompute. The boolean argument plays no part, and
      // false is returned.
      controller.modelsChecked = false;
      return false;
   }

   static void access$1000(ServiceController controller, wmt.common.framework.ChangeEventType type, Object value) {
      controller.fireEvent(type, value);
   }

   static void access$1400(ServiceController controller, wmt.common.framework.NamedModel model) {
      // Only commit-target models clear the isConnected cache and fire MODEL_CHANGE with no value;
      // other models are ignored.
      if (model instanceof wmt.common.framework.ModelCommitTarget) {
         controller.modelsChecked = false;
         controller.fireEvent(wmt.common.framework.ChangeEventType.MODEL_CHANGE, null);
      }
   }

   static void access$1700(ServiceController controller, Boolean flag) {
      // A null flag throws NullPointerException on unboxing.
      controller.setReady(flag.booleanValue());
   }

}
