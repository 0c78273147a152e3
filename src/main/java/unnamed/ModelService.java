package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Dependency;
import portal.publishers.Operand;
import wmt.common.framework.AbstractModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ServiceAvailability;

/**
 * A model service whose data comes from publishers. The publishers are registered with
 * {@link #addModels}; while the service is wanted it listens to them, becomes ready once every
 * one of them holds a value, and tells its model listeners after each change.
 */
public abstract class ModelService extends AbstractModel
{
    /** True while the service listens to its publishers. */
    boolean stopped;
    /** The registered publishers. */
    final List pendingModels = new ArrayList();
    /** Listens to each publisher; refreshes this service on each change. */
    final Notifiable readyCheck = new OwnerRepaintListener(this);
    /** Checks the publishers once they are all listened to. */
    final Notifiable failedCheck = new OwnerRepaintListener(this);
    private boolean initialized;

    /**
     * @param owner         The holder of the service's name.
     * @param availability  A service this one depends on, or null. A component (the one whose
     *                      model this is) is none: the component depends on its models, so
     *                      waiting for it would wait for ever.
     */
    protected ModelService(NamedStateHolder owner, ServiceAvailability availability)
    {
        super(owner);
        if (!(availability instanceof wmt.common.framework.AlarmAvailabilityComponent)) {
            addServiceDependencies(availability, false, true);
        }
    }

    /** Registers publishers whose values this service reads. */
    protected final void addModels(Dependency... models)
    {
        for (int i = 0; i < models.length; i++) {
            pendingModels.add(models[i]);
            if (stopped) {
                models[i].addListener(readyCheck);
            }
        }
    }

    /** Same as {@link #addModels}. */
    protected final void registerPublishers(Dependency... models)
    {
        addModels(models);
    }

    /** Same as {@link #addModels}. */
    protected final void addPublisher(Dependency model)
    {
        addModels(new Dependency[] {model});
    }

    /** Same as {@link #addModels}. */
    protected final void addSource(Dependency model)
    {
        addModels(new Dependency[] {model});
    }

    /**
     * Starts listening to the publishers, on the event thread as their transactions run (a service
     * is prepared on the connection's read thread when a load it depends on ends); the service is
     * ready once they all hold values.
     */
    protected void onPrepareService()
    {
        initialized = false;
        wmt.common.gui.utilities.ComponentUtils.runOnEventDispatchThread(new ServicePreparer(this));
    }

    /** Stops listening to the publishers. */
    protected void onCancelService()
    {
        for (Iterator i = pendingModels.iterator(); i.hasNext(); ) {
            ((Dependency) i.next()).removeListener(readyCheck);
        }
        initialized = false;
        new ModelStateDisposer(this).execute();
    }

    /**
     * Re-reads the publishers: the first time they all hold values the service becomes ready and
     * {@link #onInitialize} runs; after that each call tells the listeners through {@link #update}.
     */
    public final void refresh()
    {
        if (!stopped || !isBound()) {
            stopListeningToMonitoredModels();
            return;
        }
        startListeningToMonitoredModels();
        if (!initialized) {
            initialized = true;
            onInitialize();
            // Built before the dependants are told (they read it as they are prepared).
            onRefresh();
            onServiceReady();
        }
        update();
    }

    /** Same as {@link #refresh}. */
    public final void initialize()
    {
        refresh();
    }

    /** True if every registered publisher that has a value state holds a value. */
    public final boolean isBound()
    {
        for (Iterator i = pendingModels.iterator(); i.hasNext(); ) {
            Object model = i.next();
            if (model instanceof Operand && !((Operand) model).isBound()) {
                return false;
            }
        }
        return true;
    }

    /** The registered publishers; the dependency tree shows them under this service. */
    public final List getChildItems()
    {
        return java.util.Collections.unmodifiableList(pendingModels);
    }

    /** True once the service is ready and all its publishers hold values. */
    public boolean isWritable()
    {
        return initialized && isBound();
    }

    /** Brings the model up to date, then tells its listeners of the change; subclasses add to it. */
    protected void update()
    {
        onRefresh();
        notifyModelChangeListeners();
    }

    /** Called once when the publishers first all hold values. */
    protected void onInitialize()
    {
    }

    /** Called on each change, before it is told to the listeners (who read the state it builds). */
    protected void onRefresh()
    {
    }
}
