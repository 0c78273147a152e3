package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import unnamed.Preconditions;
import unnamed.StringUtils;
import unnamed.Texts;

/**
 * Reference-counted service: the first client registration starts it, and removing the last client
 * stops it. Dependencies are registered as clients of their own services, so whole chains start
 * and stop together. Listener callbacks and dependency calls are made outside the monitor, and
 * only flag and collection updates are synchronized.
 */
public abstract class AbstractService implements TrackerListener, ServiceAvailability {

    //-----------------------------------------------------------------------------
    // Instance Data.
    //-----------------------------------------------------------------------------

    private final ChangeNotifier _serviceStatusEventSupport = new ChangeNotifier(this, null);
    private String _name;                                               // The name of this Service

    /**
     * Holds each client at most once, because addClient removes any earlier entry for a client
     * before adding it again.
     */
    private final Set             _clients = new HashSet();             // Clients that will make use of the Service.
    /**
     * Holds at most one listener per client, which is the listener from that client's latest
     * registration.
     */
    private final Map             _clientListeners = new HashMap();    // Map of Clients and RegisteredListeners who have registered for events.

    /**
     * Holds one ModelBinding per addServiceDependencies call, so the same service can appear more
     * than once. Code that starts dependencies reduces this list to unique services through
     * getUniqueDependants.
     */
    private final ArrayList       _dependants = new ArrayList();
    /**
     * Replaced by a fresh dispatcher each time dependencies are demanded, and the old dispatcher
     * is reset first.
     */
    TrackerDispatcher             _dependantsTracker = new TrackerDispatcher();
    /**
     * This listener is passed to every dependency when this Service registers as their client.
     */
    private final ServiceStatusHandler _dependantServiceListener = new ServiceStatusHandler(this);

    private boolean               _serviceReady = false;                // The flag marking Service ready
    private boolean               _serviceAvailable = false;            // The flag marking Service available
    /**
     * Set by the first registration and cleared by stopService, so the start sequence runs once
     * per start/stop cycle.
     */
    private boolean               _serviceStarted = false;              // The flag marking Service requested.
    /** Set by awaitAgain until the Service is prepared again. */
    private boolean               _awaitedAgain = false;
    private final ArrayList       _warningMessages = new ArrayList();

    private long                  _startTime;
    private boolean               _alwaysAvailable = false;
    private ServiceManager         _manager;

    /**
     * Used by the no-argument constructor, which therefore takes the name and manager held by this
     * shared value.
     */
    private static final wmt.common.framework.ServiceDetails DEFAULT_DETAILS = new wmt.common.framework.ServiceDetails(Texts.DEFAULT_SERVICE_NAME.resolve(false, new String[0]), new wmt.common.framework.NullListener());
    static javax.swing.JTree _tree = new javax.swing.JTree();
    private static wmt.common.framework.DependencyTreeModel _list = new wmt.common.framework.DependencyTreeModel();
    private static javax.swing.JFrame _serviceReadyFrame;
    private static boolean _debugServiceReady = wmt.common.app.AppPreferences.isOptionalFeature();

    /**
     * The trailing empty string is required because addWarningMessages asserts that every message
     * array ends with a blank line.
     */
    private static final String[] SERVICE_UNAVAILABLE_MSG = new String[] { Texts.UNAVAILABLE_LINE_1.resolve(false, new String[0]), Texts.UNAVAILABLE_LINE_2.resolve(false, new String[0]), Texts.UNAVAILABLE_LINE_3.resolve(false, new String[0]), "" };

    /**
     * Runs once at class load, so when the debug flag is set the readiness window appears before
     * any service is built.
     */
    static
    {
        createServiceReadyFrame();
    }

    //-----------------------------------------------------------------------------
    // Public/Protected Methods.
    //-----------------------------------------------------------------------------

    /**
     * Construct an AbstractService with the default details.
     */
    public AbstractService()
    {
        this(DEFAULT_DETAILS);
    }

    /**
     * Construct an AbstractService with the supplied <code>detail</code>.
     * @param detail the specifics of this Service such as name service manager.
     */
    public AbstractService(NamedStateHolder detail)
    {
        // Both the name and the manager must be non-null, because setName and setManager each
        // reject null.
        Preconditions.requireNonNull(detail);
        setName(detail.getName());
        setManager(detail.getState());
    }

    /**
     * The manager is set only once. With assertions on, passing a different manager later fails,
     * and with assertions off the later value is silently ignored.
     */
    private void setManager(ServiceManager manager) {
        Preconditions.requireNonNull(manager);
        if (_manager != null) {
            if (!assertionsOff && _manager != manager) {
                throw new AssertionError("Warning: trying to alter existing service manager");
            }
        } else {
            _manager = manager;
        }
    }

    /**
     * Adds a subscriber to the service manager of this Service.
     * @param subscriber The subscriber to add.
     */
    protected final void addServiceManagerSubscriber(Lifecycle subscriber)
    {
        _manager.addSubscriber(subscriber);
    }
 
    /**
     * Sets the name of this Service.
     * @param name The name of this Service.
     */
    public final synchronized void setName(String name)
    {
        Preconditions.requireNonNull(name);
        _name = name;
        _serviceStatusEventSupport.setName(name);
    }

    /**
     * Request that the Service becomes ready.
     * @param client the Client making request.
     * @param eventListener for notification of the Service being ready.
     */
    public final void registerServiceRequest2(Object client, ModelEventListener eventListener) {
        final boolean shouldStartService;
        final boolean tmpReady;

        synchronized (this) {
            // The result is discarded, and _startTime is never assigned here.
            System.currentTimeMillis();

            // Add this Client to the queue of those that need the Service.
            addClient(client, eventListener);

            // Determine whether it is time to request the Service.
            if (_serviceStarted == false) {
                shouldStartService = true;
                _serviceStarted = true;
            } else {
                shouldStartService = false;
            }
            tmpReady = isServiceReady();
        }

        if (shouldStartService) {
            if (_debugServiceReady) {
                SwingUtilities.invokeLater(new wmt.common.framework.TreeNodeAdditionNotifier(_list, this));
            }

            boolean hasDependants;
            synchronized (this) {
                _warningMessages.clear();
                hasDependants = hasDependants();
            }
            // This check runs outside the lock. If policy forbids starting, the Service is marked
            // ready but unavailable instead of being prepared.
            if (shouldStartService()) {
                // Request the Service.
                // obtain list of unique dependents
                if (hasDependants) {
                    demandDependantServices();
                } else {
                    onPrepareService();
                }
            } else {
                onServiceUnavailable();
            }
        }

        else if (tmpReady) {
            // Signal readiness on behalf of the Client just
            // received and other Clients that have been
            // waiting for the Service to start.
            signalReadiness();
        }
    }

    /**
     * Indicate that this Service is no longer needed.
     * @param client the Client making request.
     */
    public final void deregisterServiceRequest2(Object client) {

        final boolean shouldStopService;

        synchronized (this) {
            // Remove client from queue and determine if Service
            // needs anymore.
            removeClient(client);

            // Determine whether it is time to stop the Service.
            if (isServiceNeeded()) {
                shouldStopService = false;
            } else {
                shouldStopService = true;
            }
        }

        if (shouldStopService) {
            stopService();
        }
    }

    /**
     * Request current Service state. This method does NOT
     * trigger the Service to start; one that failed while needed starts again.
     */
    public final void renewServiceInformation() {
        boolean hasDependants;
        boolean failed;
        synchronized (this) {
            hasDependants = hasDependants();
            // A Service its clients still need that could not be prepared (ready, not available).
            failed = _serviceStarted && _serviceReady && !_serviceAvailable && isServiceNeeded();
            if (failed) {
                _serviceReady = false;
            }
        }

        if (hasDependants) {
            renewDependants();
        }
        // Still waiting for its dependants: those just started again are awaited anew, not
        // counted as ready for the failure they had before.
        boolean waiting = hasDependants && isWaiting();

        onRenewServiceInformation();
        // It is started again, its dependants (renewed above) first.
        if (failed) {
            startService();
        } else if (waiting) {
            // Asked for again on the event thread, where they are told ready (a table read) and the
            // session starts over at Refresh All and at a reconnect: not beside the tracker it replaces.
            wmt.common.gui.utilities.ComponentUtils.runOnEventDispatchThread(new Runnable() {
                public void run() {
                    if (isWaiting()) {
                        demandDependantServices();
                    }
                }
            });
        } else if (isPreparedAgain()) {
            // One the renewal leaves to be loaded again (a model) is prepared over once the
            // session's start is through, however often that renewed it; not ready from now on, so
            // a client asking for it meanwhile waits for the new load.
            synchronized (this) {
                _serviceReady = false;
            }
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    prepareAgain();
                }
            });
        }
    }

    /** Started and needed, not ready, its tracker not through. */
    private synchronized boolean isWaiting() {
        return _serviceStarted && !_serviceReady && isServiceNeeded() && !_dependantsTracker.isDone();
    }

    /**
     * Whether the renewal of its state (onRenewServiceInformation) leaves the Service to be
     * prepared again while its clients hold it. None by default.
     */
    boolean isPreparedAgain() {
        return false;
    }

    /** Prepares again a Service its clients hold that the renewal left to be prepared again. */
    private void prepareAgain() {
        boolean held;
        Object[] clients;
        synchronized (this) {
            held = _serviceStarted && isServiceNeeded() && isPreparedAgain();
            clients = _clients.toArray();
        }
        if (held) {
            onCancelService();
            // The monitoring services it serves (a model that loads is prepared again by its own
            // renewal), prepared over what it held, await it again, as at their start.
            for (int i = 0; i < clients.length; i++) {
                if (clients[i] instanceof MonitoringService) {
                    ((AbstractService) clients[i]).awaitAgain();
                }
            }
            onPrepareService();
        }
    }

    /**
     * Started again (its dependants asked for again, the Service prepared once they are ready), a
     * ready one cancelled first; one not ready yet, still waiting or being prepared, asks again.
     */
    private void awaitAgain() {
        boolean held;
        synchronized (this) {
            held = _serviceReady;
            _awaitedAgain = true;
        }
        if (held) {
            onCancelService();
        }
        startService();
    }

    /**
     * Get whether the Service has prepared and is ready.
     * @return True if the Service is ready.
     */
    public final synchronized boolean isServiceReady() {
        return _serviceReady;
    }

    /**
     * Whether the tracker is available for clients.
     * @return true if the tracker is available.
     */
    public final boolean isServiceAvailable() {
        boolean tmpAvailable;
        synchronized (this) {
            tmpAvailable = _serviceAvailable;
        }
        if (tmpAvailable) {
            if (checkDependantServiceAvailability()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get the string representation of the Service.
     * @return The string representation of the description.
     */
    public final synchronized String getName()
    {
        return _name;
    }

    /**
     * Invoked when all dependent services are ready.
     */
    protected void onDependantsReady()
    {
    }

    /**
     * Invoked to prepare the Service once its dependants, if any, are ready.
     * The default implementation marks the Service as ready.
     */
    protected void onPrepareService()
    {
        onServiceReady();
    }

    /**
     * Invoked when the Service is no longer required to be ready. This occurs
     * when all Clients have expressed they no longer require the Service.
     */
    protected void onCancelService() {
    }

    /**
     * Called when a request to re-evaluate state occurs.
     */
    protected void onRenewServiceInformation()
    {
    }

    /**
     * Adds a service dependency to this Service.
     * @param tracker The Service to add.
     */
    protected final void addServiceDependencies(ServiceAvailability tracker)
    {
        addServiceDependencies(tracker, false);
    }

    /**
     * Adds a service dependency to this Service.
     * @param tracker The Service to add.
     * @param canCancel True if the availability of this dependency is not required.
     */
    protected final void addServiceDependencies(ServiceAvailability tracker, boolean canCancel)
    {
        addServiceDependencies(tracker, canCancel, false);
    }

    /**
     * Adds a service dependency to this Service.
     * @param tracker The Service to add.
     * @param canCancel True if the availability of this dependency is not required.
     * @param optional The dependency is optional and <code>null</code> values will be ignored.
     */
    protected final void addServiceDependencies(ServiceAvailability tracker, boolean canCancel, boolean optional)
    {
        // A null tracker is ignored only when it is optional. Otherwise it raises an error, but
        // only when assertions are enabled.
        if (tracker != null) {
            synchronized (this) {
                _dependants.add(new ModelBinding(this, tracker, canCancel));
            }
        } else {
            if (!assertionsOff && !optional) {
                throw new AssertionError("Not expecting dependant to be NULL!");
            }
        }
    }

    /**
     * Signal the completion of preparing the Service.
     */
    protected final void onServiceReady()
    {
        synchronized (this) {
            _serviceReady = true;
            _serviceAvailable = true;
            debugRemovePendingService(this); // debug remove
        }
        signalReadiness();
    }

    /**
     * Signal that the Service cannot be prepared due to
     * some known condition.
     */
    protected void onServiceUnavailable()
    {
        synchronized (this) {
            _serviceAvailable = _alwaysAvailable;
            _serviceReady = true;
            debugRemovePendingService(this);
        }
        signalReadiness();
    }

    /**
     * The errors array must end with an empty string, because the addWarningMessages assertion
     * requires it. The warnings are added before onServiceUnavailable so that the readiness event
     * carries them.
     */
    public final void onServiceFailed(String[] errors)
    {
        ErrorMessages messages = ErrorMessages.fromLines(errors);
        System.out.println(new StringBuffer().append(Texts.SERVICE_FAILED_PREFIX.resolve(false, new String[0])).append(" ").append(makeServiceMessage()).append(getFailedDependentsDescription()).toString());
        System.out.println(StringUtils.toTrimmedLines(messages));
        // This empty synchronized block only acquires and releases the monitor. getManager throws
        // when no manager is set, so the null test beneath it never fails.
        synchronized (this) {}
        if (getManager() != null) {
            getManager().reportFailure(messages);
        }
        addWarningMessages(errors);
        onServiceUnavailable();
    }

    /**
     * Tell the service manager this Service is not responding.
     */
    protected final void onServiceNotResponding()
    {
        getManager().reportNotResponding(this);
    }

    //-----------------------------------------------------------------------------
    // Private Methods.
    //-----------------------------------------------------------------------------

    private String getFailedDependentsDescription() {
        StringBuffer sb = new StringBuffer();
        sb.append("Dependents not available:");
        // This loop iterates _dependants without the lock and queries each dependency's
        // availability.
        for (Iterator i = _dependants.iterator(); i.hasNext();) {
            ModelBinding dependantsThread = (ModelBinding)i.next();
            if (!dependantsThread.getService().isServiceAvailable()) {
                sb.append(dependantsThread.getService().getName()).append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Adds a client that will signal its need for the
     * Service to occur.
     * @param client the client making the request for the Service.
     * @param eventListener the listener of status events from the Service.
     * @throws NullPointerException if the Client is null.
     */
    private synchronized void addClient(Object client, ModelEventListener eventListener)
    {
        // Check for illegal state.
        if (client == null) {
            throw new NullPointerException();
        }

        // Process the client.
        removeClient(client);
        _clients.add(client);

        // Add listeners associated with the client.
        if (eventListener != null) {
            _serviceStatusEventSupport.addListener(eventListener);
            _clientListeners.put(client, eventListener);
        }
    }

    /**
     * Removes a client from the processing queue if found.
     * @param client The client making the request for the Service.
     * @return The success of removing a Client.
     * @throws NullPointerException if the Client is null.
     */
    private synchronized boolean removeClient(Object client) {
        // Check for illegal state.
        if (client == null) {
            throw new NullPointerException();
        }

        // Remove the client's listener.
        Object eventListener = _clientListeners.get(client);
        if (eventListener instanceof ModelEventListener) {
            _serviceStatusEventSupport.removeListener((ModelEventListener)eventListener);
        }
        _clientListeners.remove(client);

        // Remove the client.
        return _clients.remove(client);
    }

    /**
     * Remove all Clients from the processing queue.
     */
    private synchronized void removeAllClients() {
        // Clear the Client processing queue and their listeners.
        _clients.clear();
        _clientListeners.clear();
        // This drops every status listener, including any not added through addClient.
        _serviceStatusEventSupport.clearListeners();
    }

    /**
     * Renew dependants state.
     */
    private void renewDependants() {
        Iterator dependants;
        synchronized (this) {
            dependants = _dependants.iterator();
        }

        while (true) {
            ModelBinding models;
            synchronized (this) {
                if (dependants.hasNext() == false) {
                    break;
                }

                models = ((ModelBinding)dependants.next());
            }
            
            ServiceAvailability service = models.getService();
            if (service != null) {
                models.getService().renewServiceInformation();
            } else {
                if (!assertionsOff) {
                    throw new AssertionError();
                }
            }
        }
    }

    /**
     * Queries the dependent services and makes
     * the request.
     */
    private void demandDependantServices() {
        // The dispatcher holds the unique dependencies plus this Service, and it is committed
        // before any request goes out, because a dependency that is already ready answers
        // synchronously inside registerServiceRequest2.
        Set unique = getUniqueDependants();

        if(_dependantsTracker != null){
            _dependantsTracker.reset();
        }
        _dependantsTracker = new TrackerDispatcher();

        for(Iterator i = unique.iterator(); i.hasNext(); ){
            _dependantsTracker.add(i.next());
        }
        _dependantsTracker.addListener(this);
        _dependantsTracker.commit();

        for(Iterator i = unique.iterator(); i.hasNext(); ){
            final ServiceAvailability tracker = (ServiceAvailability)i.next();

            tracker.registerServiceRequest2(this, _dependantServiceListener);
        }
    }

    /**
     * Resets any existing <code>TrackerDispatcher</code>
     * and creates a new one.
     */
    private void makeNewTracker() {
        if(_dependantsTracker != null){
            _dependantsTracker.reset();
        }
        _dependantsTracker = new TrackerDispatcher();
    }

    /**
     * Return a set of one copy of each dependent tracker service.
     */
    final Set getUniqueDependants() {
        final Set unique = new HashSet();
        Iterator i;
        synchronized (this) {
            i = _dependants.iterator();
        }

        while (true) {
            ModelBinding bindThread;
            synchronized (this) {
                if (!i.hasNext()) {
                    break;
                }
                bindThread = (ModelBinding)i.next();
            }
            ServiceAvailability dependantTracker = bindThread.getService();
            if (dependantTracker != null) {
                unique.add(dependantTracker);
            } else {
                if (!assertionsOff) {
                    throw new AssertionError();
                }
            }
        }
        return unique;
    }

    /**
     * Remove this Service from all Service that it uses.
     */
    private void releaseDependantServices()
    {
        // Remove this Service from all Services that it uses.
        Iterator i;
        synchronized (this) {
            i = _dependants.iterator();
        }

        while (true) {
            ModelBinding bind;
            synchronized (this) {
                if (!i.hasNext())
                    break;
                bind = (ModelBinding)i.next();
            }
            
            ServiceAvailability regSvc = bind.getService();
            if (regSvc != null) {
                regSvc.deregisterServiceRequest2(this);
            } else {
                if (!assertionsOff) {
                    throw new AssertionError();
                }
            }
        }
    }

    private synchronized boolean hasServiceWarnings() {
        if (_warningMessages.size() > 0) {
            return true;
        }
        return false;
    }

    private synchronized String[] getWarnings() {
        String[] warnings = new String[_warningMessages.size()];
        return (String[])_warningMessages.toArray(warnings);
    }

    /**
     * Check whether we are dependant on any other AbstractService classes.
     */
    final synchronized boolean hasDependants() {
        if (_dependants.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Check whether the Service is needed.
     * @return True if the Service is needed.
     */
    private synchronized boolean isServiceNeeded()
    {
        if (_clients.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Prepares the Service.
     */
    private void prepareService()
    {
        onPrepareService();
    }

    /**
     * Invoked to cause the service to start.
     * See also <code>stopService()</code>.
     */
    private void startService() {
        if (_debugServiceReady) {
            SwingUtilities.invokeLater(new wmt.common.framework.TreeNodeAdditionNotifier(_list, this));
        }

        // Start the Service and check the start result.
        boolean hasDependants;
        synchronized (this) {
            _warningMessages.clear();
            hasDependants = hasDependants();
        }
        if (shouldStartService()) {
            if (hasDependants) {
                demandDependantServices();
            } else {
                onPrepareService();
            }
        } else {
            onServiceUnavailable();
        }
    }

    /**
     * Whether the Service should start. This checks the
     * <code>_alwaysAvailable</code> flag and if that is false
     * then the state of the service manager is checked.
     * @return <code>true</code> if the Service should start, <code>false</code> otherwise.
     */
    protected final boolean shouldStartService()
    {
        if (_alwaysAvailable || getManager() == null) {
            return true;
        } else {
            return getManager().getPolicy().isAvailable();
        }
    }

    /**
     * Perform any shutdown and clean up for this Service.
     */
    private void stopService()
    {
        // State is cleared before the dependencies are released, so a reentrant call during
        // release sees a stopped Service.
        final boolean hasDependants;
        synchronized (this) {
            hasDependants = hasDependants();
            // Clear all available data.
            removeAllClients();
            _serviceReady = false;
            _serviceStarted = false;
            _serviceAvailable = false;
        }
        if (hasDependants) {
            // Remove this Service from all Services that it uses.
            Iterator i = getUniqueDependants().iterator();
            while (i.hasNext()) {
                ServiceAvailability regSvc = (ServiceAvailability)i.next();
                if (regSvc != null)
                    regSvc.deregisterServiceRequest2(this);
                else
                    if (!assertionsOff)
                        throw new AssertionError();
            }
        }

        // Terminate this Service.
        onCancelService();
    }

    /**
     * Notifies the service manager and sends a ready callback event,
     * with any warnings, to the registered listeners.
     */
    private void signalReadiness() {
        final boolean hasWarnings;
        synchronized (this) {
            hasWarnings = hasServiceWarnings();
        }
        _manager.notifyReady(this);
        if (hasWarnings) {
            _serviceStatusEventSupport.fireEventWithArgs(getWarnings());
        } else {
            _serviceStatusEventSupport.fireEmptyEvent();
        }
    }

    private synchronized void handleDependantWarning(String[] messages) {
        addWarningMessages(messages);
    }

    /**
     * Dependencies that are all ready are not enough: a required one that is ready but unavailable
     * turns the outcome into a failure reported with the standard unavailable message.
     */
    private void handleDependantsSuccess() {
        if (checkDependantServiceAvailability()) {
            synchronized (this) {
                // One awaitAgain started is prepared on the event thread, as at its start: its
                // dependants, ready now, are asked for again there (they tell it ready at once).
                if (_awaitedAgain && !SwingUtilities.isEventDispatchThread()) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            demandDependantServices();
                        }
                    });
                    return;
                }
                _awaitedAgain = false;
            }
            onDependantsReady();
            onPrepareService();
        } else {
            onServiceFailed(SERVICE_UNAVAILABLE_MSG);
        }
    }

    private void handleDependantsFail(String[] failMessages) {
        onServiceFailed(failMessages);
    }

    private boolean checkDependantServiceAvailability() {
        Iterator dependants;
        synchronized (this) {
            dependants = _dependants.iterator();
        }
        while (true) {
            ModelBinding bindThread;
            synchronized (this) {
                if (!dependants.hasNext()) {
                    break;
                }
                bindThread = (ModelBinding)dependants.next();
            }
            // Only bindings for which isEnabled() is false are checked here.
            if (!bindThread.isEnabled() && !bindThread.getService().isServiceAvailable()) {
                return false;
            }
        }
        return true;
    }

    final String makeServiceMessage() {
        StringBuffer sb = new StringBuffer();
        sb.append(Texts.SERVICE_MESSAGE_PREFIX.resolve(false, new String[0])).append(getName()).append("' ");
        return sb.toString();
    }

    //-----------------------------------------------------------------------------
    // TrackerListener Interface.
    //-----------------------------------------------------------------------------

    /**
     * Handles events from the dependant trackers.
     */
    public final void trackerEventArrived(ProgressEvent event)
    {
        // Type 2 means the dependencies succeeded, 5 failed and 1 gave a warning, and 0 is
        // ignored. Any other type errors only when assertions are enabled.
        switch (event.getType()) {
        case 2:
            handleDependantsSuccess();
            break;
        case 5:
            handleDependantsFail(event.getKeys());
            break;
        case 1:
            handleDependantWarning(event.getKeys());
            break;
        case 0:
            break;
        default:
            if (!assertionsOff) {
                throw new AssertionError(new StringBuffer().append(this).append(makeServiceMessage()).append(" received unexpected dependant tracker event ").append(event.getType()).toString());
            }
            break;
        }
    }

    private static void showDebugDependantReadiness() {
    }

    //-----------------------------------------------------------------------------

    public final synchronized void addWarningMessages(String[] messages) {
        // An empty array throws ArrayIndexOutOfBoundsException when assertions are on, and a null
        // last element throws NullPointerException.
        if (!assertionsOff && !messages[(messages.length - 1)].equals("")) {
            throw new AssertionError(new StringBuffer().append("Warning Messages need to end with a blank string\n").append(Arrays.asList(messages)).toString());
        }
        _warningMessages.addAll(Arrays.asList(messages));
    }

    /**
     * After this call, start is never blocked by the manager's policy and the Service stays
     * available even on failure. It has no effect on a failure that has already been recorded.
     */
    protected final void setAlwaysAvailable() {
        _alwaysAvailable = true;
    }

    private static Class serviceClass;

    /**
     * This block must precede any assertion check. It runs during class initialization, after the
     * earlier static block.
     */
    static
    {
        Class class2;
        if ((class2 = serviceClass) == null) {
            class2 = serviceClass = (new AbstractService[0]).getClass().getComponentType();
        }
        assertionsOff = !class2.desiredAssertionStatus();
    }

    private final static boolean assertionsOff;

    private ServiceManager getManager() {
        if (_manager == null)
            throw new IllegalStateException(new StringBuffer().append("Manager not set for service '").append(getName()).append("'").toString());
        else
            return _manager;
    }
     
    private static void createServiceReadyFrame() {
        if (_debugServiceReady) {
            if (_serviceReadyFrame == null) {
                _serviceReadyFrame = new JFrame();
                _serviceReadyFrame.setSize(300, 800);
                JScrollPane _pane = new JScrollPane(_tree);
                _tree.setCellRenderer(new wmt.common.framework.ComponentTreeCellRenderer());
                _tree.setModel(_list);
                _serviceReadyFrame.getContentPane().add(_pane);
            }
            _serviceReadyFrame.setVisible(true);
        } else if (_serviceReadyFrame != null) {
            _serviceReadyFrame.setVisible(false);
        }
    }

    // debug only
    private static void debugRemovePendingService(AbstractService svc) {
        if (_debugServiceReady) {
            SwingUtilities.invokeLater(new wmt.common.framework.TreeNodeRemovalNotifier(_list, svc));
        }
    }

    private static void debugAddPendingSercie(AbstractService svc) {
        if (_debugServiceReady) {
            SwingUtilities.invokeLater(new wmt.common.framework.TreeNodeAdditionNotifier(_list, svc));
        }
    }

    /**
     * Toggles debug mode, saves the new setting through DebugFlags and shows or hides the
     * readiness window to match.
     */
    public static void startDebugServiceComplete() {
        // toggle flag
        _debugServiceReady = !_debugServiceReady;
        wmt.common.app.AppPreferences.setOptionalFeature(_debugServiceReady);
        createServiceReadyFrame();
    }

}
