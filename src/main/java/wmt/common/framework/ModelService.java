/*
 * Model that loads its data through a ListenerRegistry provider before it serves. It tracks
 * whether it is writable and whether a commit is needed, and it notifies both model-change and
 * service listeners. onPrepareService either begins a model load, installing a pending callback at
 * provider level 1, or marks the model started and starts serving. activate installs a different
 * callback at level 2. Results arrive in onEvent, which passes them to the pending callback.
 * Renewal clears started, after which isPreparedAgain reports that a fresh load can begin.
 */
package wmt.common.framework;

import javax.swing.event.EventListenerList;

import unnamed.Preconditions;

public class ModelService extends AbstractModel
    implements EventHandler, ModelCommitTarget
{

    /**
     * The monitor field is initialized before this constructor body runs, so it can be subscribed
     * here.
     */
    public ModelService(NamedStateHolder nameRef)
    {
        super(nameRef);
        addServiceManagerSubscriber(monitor);
    }

    /**
     * Detaches from any previous provider before attaching the new one, so the model listens to
     * one provider at a time. reset, beginModelLoad, activate and getSelected call the provider
     * without a null check, so a provider must be set first.
     */
    public final void setModelProvider(ListenerRegistry listenerReg)
    {
        Preconditions.requireNonNull(listenerReg);
        if (modelProvider != null) {
            modelProvider.removeListener(this);
        }
        modelProvider = listenerReg;
        modelProvider.addListener(this);
    }

    public final void onEvent(ServiceResultEvent evt)
    {
        ServiceResult res = evt.getValue();
        String paths[] = evt.getNames();
        // The callback is one-shot: it is cleared after its first result, so later events with no
        // request pending are ignored. It is cleared before the result is handled: the session's
        // start (another thread) reads a callback still set as a load under way, and a load begun
        // meanwhile keeps its own.
        if (pendingCallback != null) {
            ModelCallback callback = pendingCallback;
            pendingCallback = null;
            callback.handleResult(res, paths);
        }
    }

    /**
     * The ServiceListener class token is computed on first use and cached in listenerClass. onAdd,
     * onRemove and fireServiceEvent must all use this same token as the EventListenerList key.
     */
    public final void onAdd(ServiceListener ow)
    {
        Class type = listenerClass;
        if (type == null) {
            type = (new ServiceListener[0]).getClass().getComponentType();
            listenerClass = type;
        }
        listeners.add(type, ow);
    }

    public final void onRemove(ServiceListener ow)
    {
        Class type = listenerClass;
        if (type == null) {
            type = (new ServiceListener[0]).getClass().getComponentType();
            listenerClass = type;
        }
        listeners.remove(type, ow);
    }

    public boolean isModelValid()
    {
        return modelValid;
    }

    /**
     * Writable only after the model has started and a valid change event has set modelReadyFlag.
     */
    public final boolean isWritable()
    {
        return started && modelReadyFlag;
    }

    /**
     * setFlags(true, false) leaves modelReadyFlag as it is. Listeners are then told of a change
     * that is not marked valid.
     */
    public final void prepare()
    {
        setFlags(true, false);
        notifyModelChangeListeners();
    }

    /**
     * Drops any pending callback, so onEvent ignores a result still in flight.
     */
    public final void reset()
    {
        modelProvider.reset();
        pendingCallback = null;
    }

    /**
     * At most one callback may be pending; with assertions enabled, a second load or activation
     * fails and names the model. The load marks the model as not loaded and moves the provider to
     * level 1.
     */
    private void beginModelLoad()
    {
        if (!assertionsOff && pendingCallback != null) {
            throw new AssertionError((new StringBuffer("Model = ")).append(getName()).toString());
        } else {
            pendingCallback = new ServiceEventHandler(this);
            modelLoaded = false;
            modelProvider.setLevel(1);
            return;
        }
    }

    /**
     * Follows the same one-at-a-time rule as beginModelLoad, but installs a ModelEventHandler and
     * moves the provider to level 2. modelLoaded is left untouched.
     */
    public final void activate()
    {
        if (!assertionsOff && pendingCallback != null) {
            throw new AssertionError((new StringBuffer("Model = ")).append(getName()).toString());
        } else {
            pendingCallback = new ModelEventHandler(this);
            modelProvider.setLevel(2);
            return;
        }
    }

    /**
     * True from construction until disable or setChanged(false) clears it.
     */
    public final boolean isCommitRequired()
    {
        return enabled;
    }

    protected final void disable(boolean disableAuto)
    {
        enabled = false;
    }

    /** Marks whether the model holds changes to commit, as read by isCommitRequired. */
    protected final void setChanged(boolean changed)
    {
        enabled = changed;
    }

    public final void notifyModelChangeListeners()
    {
        fireModelChange(false);
    }

    /**
     * Passing true marks the change valid, which can set modelReadyFlag and clear renewed. Both
     * forms of notifyModelChangeListeners pass false.
     */
    public final void fireModelChange(boolean valid)
    {
        fireModelChangeEvent2(valid, null, null);
    }

    public final void notifyModelChangeListeners(String property, Object value)
    {
        fireModelChangeEvent2(false, property, value);
    }

    private void fireModelChangeEvent2(boolean valid, String property, Object value)
    {
        // Events are dropped while the provider reports index 1. A null provider lets them
        // through.
        if (modelProvider != null && modelProvider.getIndex() == 1) {
            return;
        }
        // Once the session's start renewed the model, what its monitored models read is no edit
        // until it is edited itself.
        if (renewed && reading) {
            valid = false;
        } else if (valid) {
            renewed = false;
        }
        // For example, with modelReadyFlag false and no renewal, fireModelChange(true) sets the
        // flag. A later notifyModelChangeListeners() keeps it set, because setFlags only adds the
        // ready value when its first argument is true.
        setFlags(true, valid);
        super.notifyModelChangeListeners(property, value);
    }

    protected void onModelReady()
    {
    }

    protected void onModelStopped()
    {
    }

    public final void deactivate()
    {
    }

    protected void onDependantsReadyHook()
    {
    }

    protected void onModelStarted()
    {
    }

    /**
     * Listening to monitored models starts before onServiceReady and the onModelStarted hook run.
     */
    void startServing()
    {
        startListeningToMonitoredModels();
        onServiceReady();
        onModelStarted();
    }

    /**
     * Listeners are notified before the superclass handles the unavailable state.
     */
    protected final void onServiceUnavailable()
    {
        notifyModelChangeListeners();
        super.onServiceUnavailable();
    }

    protected final void onDependantsReady()
    {
        super.onDependantsReady();
        onDependantsReadyHook();
    }

    /**
     * A model that needs a check and has not started only begins a load here. For it, started,
     * modelValid and startServing are left for later. When requiresModelCheck returns false, the
     * model serves at once: modelValid and started become true, listeners are notified, then
     * startServing runs.
     */
    protected final void onPrepareService()
    {
        if (requiresModelCheck() && !started) {
            beginModelLoad();
            return;
        } else {
            modelValid = true;
            started = true;
            notifyModelChangeListeners();
            startServing();
            return;
        }
    }

    protected boolean requiresModelCheck()
    {
        return true;
    }

    /**
     * Stops listening first. getSelected then resets the provider and drops any pending callback,
     * as reset does.
     */
    protected final void onCancelService()
    {
        stopListeningToMonitoredModels();
        getSelected();
    }

    /**
     * After this, isPreparedAgain reports true when a check is required and nothing is pending.
     * The renewed flag feeds the check in fireModelChangeEvent2.
     */
    protected final void onRenewServiceInformation()
    {
        started = false;
        renewed = true;
    }

    /** A model that loads is loaded again once renewed, unless started again or a load or a commit is under way. */
    final boolean isPreparedAgain()
    {
        return !started && requiresModelCheck() && pendingCallback == null;
    }

    void getSelected()
    {
        modelProvider.reset();
        pendingCallback = null;
    }

    /**
     * A false first argument clears modelReadyFlag. A true one only adds ready, so once set, the
     * flag stays set until a false first argument clears it.
     */
    void setFlags(boolean valid, boolean ready)
    {
        if (valid) {
            modelReadyFlag = modelReadyFlag || ready;
        } else {
            modelReadyFlag = false;
        }
    }

    // Notifies the registered service listeners, last registered first.
    void fireServiceEvent(int level, String messages[])
    {
        StatusEvent event = new StatusEvent(this, getName(), level, messages);
        Object listenerList[] = listeners.getListenerList();
        // EventListenerList stores class and listener in alternating slots. So the loop starts at
        // length - 2, steps by two, and reads the class at index and its listener at index + 1.
        for (int index = listenerList.length - 2; index >= 0; index -= 2) {
            Class type = listenerClass;
            if (type == null) {
                type = (new ServiceListener[0]).getClass().getComponentType();
                listenerClass = type;
            }
            if (listenerList[index] == type) {
                ((ServiceListener) listenerList[index + 1]).onStatusChanged(event);
            }
        }
    }

    final EventListenerList listeners = new EventListenerList();
    boolean modelValid = false;
    private boolean modelReadyFlag = false;
    /**
     * Starts true, so a commit counts as required until the flag is cleared.
     */
    private boolean enabled = true;
    private ListenerRegistry modelProvider = null;
    boolean started = false;
    private boolean renewed;
    boolean modelLoaded;
    final ServiceStateHandler monitor = new ServiceStateHandler(this);
    /**
     * Set while a load or activation awaits its result, and cleared by onEvent, reset and
     * getSelected.
     */
    ModelCallback pendingCallback;
    private static boolean assertionsOff;
    private static Class modelClass;
    static Class listenerClass;

    /**
     * assertionsOff is true when assertions are disabled for ModelService, and it then skips the
     * single-callback checks.
     */
    static 
    {
        Class type = modelClass;
        if (type == null) {
            type = (new ModelService[0]).getClass().getComponentType();
            modelClass = type;
        }
        assertionsOff = !type.desiredAssertionStatus();
    }

}
