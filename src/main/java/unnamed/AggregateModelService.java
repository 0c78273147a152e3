package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.ComponentModel;
import wmt.common.framework.ContextId;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.StatusListener;
import wmt.common.framework.ValueChangeEvent;

/**
 * The logical components of the terminal: the slot components grouped into protection sets. The
 * service is ready once every component's models have been subscribed; failures and warnings of
 * those subscriptions are reported through an {@link ErrorPanelController}.
 */
public final class AggregateModelService extends MonitoringService implements ComponentModel {
    private final OutdoorUnitService slotComponents;
    private final CircuitModule protection;
    private final ProtectionSetBuilder protectionSetBuilder;
    private final JobRegistry jobs = new JobRegistry(new ModelWriteEventForwarder(this));
    private ProtectableComponent[] components = new ProtectableComponent[0];
    /** The slot components' rebuild count (OutdoorUnitService.getComponentCount) the components were grouped from. */
    private int groupedFrom = -1;
    /** Whether the pairings (the protection model) were read when the components were grouped. */
    private boolean groupedRead;
    /** The pairings grouped from (CircuitModule.getCircuits as text: each one's context, pair and type). */
    private String groupedPairs;
    /** The status listeners; component model changes reach them as MODEL_WRITE events. */
    final Listeners listeners = new Listeners();

    public AggregateModelService(NamedStateHolder state, OutdoorUnitService slotComponents, CircuitModule protection,
                                 ProtectionSetBuilder protectionSetBuilder) {
        super(state);
        Preconditions.requireNonNull(slotComponents, protection, protectionSetBuilder);
        this.slotComponents = slotComponents;
        this.protection = protection;
        this.protectionSetBuilder = protectionSetBuilder;
        addServiceDependencies(slotComponents);
        addServiceDependencies(protection);
        addServiceDependencies(protectionSetBuilder);
        addMonitoredModel(slotComponents);
        addMonitoredModel(protection);
    }

    /** Groups the slot components, then subscribes the models of the groups. */
    public final void onPrepareService() {
        // Ready only once the subscription completes, so the superclass, which would signal
        // readiness at once, is not called.
        startListeningToMonitoredModels();
        rebuild();
        ProtectableComponent[] current = getComponents();
        if (current.length == 0) {
            onServiceReady();
            return;
        }
        jobs.runJobs(current, new ErrorPanelController(this));
    }

    protected final void onCancelService() {
        jobs.cancelAll();
        super.onCancelService();
    }

    protected final void onMonitoredModelChange(ParameterEvent event) {
        if (event.getSource() == slotComponents || event.getSource() == protection) {
            // Regrouped only when the slot components were rebuilt: a change within one of them
            // (the service passes its components' changes on) leaves the groups as they are. The
            // grouping itself writes the pairs' names, whose change reaches the slot components
            // and came back here (StackOverflowError once a pairing was made). Regrouped too when
            // the pairings are read again (Refresh All): a pair's name is its pairing's; and when a
            // pairing is made or undone (the protection model tells its change, the names its
            // grouping writes leave its pairings as they are).
            if (slotComponents.getComponentCount() != groupedFrom || protection.isBound() != groupedRead
                || !String.valueOf(protection.getCircuits()).equals(groupedPairs)) {
                rebuild();
                // The rebuilt components are new ones: their models are subscribed as the first
                // ones' were (the slot components change again once their modules are read).
                jobs.runJobs(getComponents(), new ErrorPanelController(this));
            }
            notifyModelChangeListeners();
        }
    }

    private void rebuild() {
        groupedFrom = slotComponents.getComponentCount();
        groupedRead = protection.isBound();
        groupedPairs = String.valueOf(protection.getCircuits());
        ProtectionSetResult group = protectionSetBuilder.create(slotComponents.getComponents());
        synchronized (this) {
            components = group.getItems();
        }
        // The components' own models reach the status listeners as MODEL_WRITE events of the
        // changed model (nothing else listened to them: an edit on a module's screen never
        // told the session it holds edits).
        for (int i = 0; i < components.length; i++) {
            components[i].setOwnedModelChangeListener(jobs.context);
        }
        // The group's name holds the protection errors, or null when there are none.
        if (group.getName() != null) {
            addWarningMessages(new String[] { group.getName(), "" });
        }
    }

    public final synchronized ProtectableComponent[] getComponents() {
        return components.clone();
    }

    /** @return the component at the named location (its slot context name, as its callers pass), or null */
    public final ProtectableComponent findComponentByName(String name) {
        ProtectableComponent[] current = getComponents();
        for (int i = 0; i < current.length; i++) {
            if (current[i].getLocation().getName().equals(name)) {
                return current[i];
            }
        }
        return null;
    }

    /** @return the first component holding the context, or null */
    public final ProtectableComponent findComponent(ContextId context) {
        return find(context, 0);
    }

    /** @return the second component holding the context (the other side of a protection), or null */
    public final ProtectableComponent findSecondaryComponent(ContextId context) {
        return find(context, 1);
    }

    private ProtectableComponent find(ContextId context, int skip) {
        // An ODU is held under its slot's name: its location's name is the slot's (odu<n> is only
        // the location's alternate key), which a component matches a context against, while the
        // module pickers list it as odu<n> (ChannelSet).
        ContextId held = context.isOdu() ? context.toSlot() : context;
        ProtectableComponent[] current = getComponents();
        for (int i = 0; i < current.length; i++) {
            if (current[i].containsContext(held) && skip-- == 0) {
                return current[i];
            }
        }
        return null;
    }

    public final void addListener(StatusListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(StatusListener listener) {
        listeners.remove(listener);
    }

    /** Tells the model change listeners that the subscription has moved on. */
    final void publishProgress() {
        notifyModelChangeListeners();
    }

    /** The subscription of the component models is complete. */
    static void access$700(AggregateModelService service) {
        service.onServiceReady();
    }

    /** The subscription is complete; its warnings have been added. */
    static void access$1100(AggregateModelService service) {
        service.onServiceReady();
    }

    /** The subscription failed with these messages (the last one blank). */
    static void access$1200(AggregateModelService service, String[] messages) {
        service.onServiceFailed(messages);
    }

    /** The status listeners of the service. */
    static final class Listeners {
        private final List list = new ArrayList();

        synchronized void add(StatusListener listener) {
            list.add(listener);
        }

        synchronized void remove(StatusListener listener) {
            list.remove(listener);
        }

        void dispatch(ValueChangeEvent event) {
            List copy;
            synchronized (this) {
                copy = new ArrayList(list);
            }
            for (Iterator i = copy.iterator(); i.hasNext();) {
                ((StatusListener) i.next()).onStatusChanged(event);
            }
        }
    }
}
