/*
 * Drives a screen's model subscriptions through the five states listed below. setEventHandler
 * starts the chain: the base component is requested from the ManagedSession, each ViewListener is
 * then asked for its models, and the collected descriptors go out as one request. Once they
 * arrive, each listener gets its ModelSet and is started. clear tears everything down to idle.
 * Events passed through access$800 run on the event dispatch thread, and access$700 records a
 * listener's descriptors.
 */
package unnamed;

import wmt.common.framework.ProgressTracker;

import java.awt.Component;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import wmt.common.framework.NamedModel;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.TrackerListener;

@SuppressWarnings("rawtypes")
public abstract class TaskController extends HelpableComponent {
    /**
     * Set at construction; null when none or an empty array was given. Only these listeners are
     * asked for subscriptions.
     */
    private final ViewListener[] listeners;
    /**
     * Handed to every listener's onEvent in collectSubscriptions.
     */
    private final Dispatcher notifier = new Dispatcher(this);
    /**
     * Collects the entries recorded by access$700 while listeners are being asked; its contents
     * then become subscriptions.
     */
    final Map pendingSubscriptions = new HashMap();
    // maps each ViewListener to the descriptors it subscribed to
    private final Map subscriptions = new HashMap();
    // 1: idle, 2: base component requested, 3: listener models requested,
    // 4: listener models delivered, 5: active
    private int state = 1;
    private static int subscribeCount;
    private BaseMarker context;
    private ManagedSession dispatcher;
    /**
     * Models opened by the latest connect; subscribe reads each listener's models from here.
     */
    private ModelSet binding = null;
    /**
     * Children of the tracker made in setEventHandler: primaryFilter follows the base-component
     * request, secondaryFilter the listener-model request.
     */
    private TrackerListener primaryFilter = null;
    private TrackerListener secondaryFilter = null;
    /**
     * Tracks the request in flight; connect asserts that the previous guard has fired before
     * replacing it.
     */
    private OneShotTrackerListener guard = null;
    private boolean resubscribing = false;
    private static final Class componentClass;

    static {
        // Must stay ahead of the later static block, which reads componentClass; static
        // initializers run in textual order.
        componentClass = new TaskController[0].getClass().getComponentType();
    }

    /**
     * context and dispatcher are passed to Preconditions.requireNonNull. An empty views array is
     * stored as null, so such a controller requests no listener models.
     */
    public TaskController(String title, HelpItem help, Component displayContainer,
                          BaseMarker context, ManagedSession dispatcher,
                          ViewListener[] views, portal.help.HelpTopic callback) {
        super(title, help, displayContainer, callback);
        Preconditions.requireNonNull(context, dispatcher);
        if (views != null && views.length < 1) {
            views = null;
        }
        this.listeners = views;
        this.context = context;
        this.dispatcher = dispatcher;
    }

    /**
     * Both children are created before transition(2), because the first connect uses
     * primaryFilter. From idle this starts the chain; from any other state it tears down and
     * restarts. Each call replaces both filters.
     */
    public final void setEventHandler(TrackerListener trackerListener) {
        Preconditions.requireNonNull(trackerListener);
        ProgressTracker tracker = new ProgressTracker();
        tracker.addListener(trackerListener);
        secondaryFilter = tracker.createChild();
        primaryFilter = tracker.createChild();
        tracker.start();
        transition(2);
    }

    /**
     * Event 5: when active, listeners are closed and stopped before the session is released. When
     * a request is in flight, its guard is marked fired first. Idle ignores it.
     */
    public final void clear() {
        transition(5);
    }

    /**
     * Acts only when active, and only on listeners that hold subscriptions, not on the constructor
     * array.
     */
    public final void setVisible(boolean visible) {
        TaskController outer = this;
        if (outer.state != 5) {
            return;
        }

        ViewListener targets[] = outer.snapshotListeners();
        for (int i = 0; i < targets.length; i++) {
            if (visible) {
                targets[i].onStart();
            } else {
                targets[i].onStop();
            }
        }
    }

    /**
     * Calls onClose on each subscribed listener in any state and leaves the state unchanged.
     */
    public final void refresh() {
        TaskController outer = this;
        ViewListener targets[] = outer.snapshotListeners();
        for (int i = 0; i < targets.length; i++) {
            targets[i].onClose();
        }
    }

    public String toString() {
        String text = super.toString();
        return String.valueOf(new StringBuffer().append(text).append(" state(").append(state).append(")"));
    }

    /**
     * Event codes: 1 connect failure, 2 start, 3 and 4 the guard completions of the base and
     * listener requests, 5 clear, 6 models handed out, 7 subscription recorded. Typical run: 1→2
     * on event 2, 2→3 on event 3, 3→4 on event 4, then subscribe raises 6 for 4→5. Only the
     * state-5 branch loops; all others leave through break branch.
     */
    private void transition(int event) {
        branch:
        while (true) {
            switch (state) {
                case 2:
                    switch (event) {
                        // Restart: the guard is marked fired, the session released, and the
                        // recursive call begins again from idle with a fresh base request.
                        case 2:
                            state = 1;
                            guard.markFired();
                            finish();
                            transition(2);
                            break branch;
                        case 1:
                        case 5:
                            state = 1;
                            guard.markFired();
                            finish();
                            break branch;
                        case 4:
                        case 6:
                        default:
                            break branch;
                        case 3:
                            break;
                    }
                    // The state is set before collecting, so any event 7 raised while listeners
                    // are asked falls into state 3's ignore branch.
                    state = 3;
                    ModelDescriptor requests[] = collectSubscriptions();
                    if (!resubscribing) {
                        resubscribing = true;
                        connect(requests, secondaryFilter, 4);
                        resubscribing = false;
                    } else {
                        connect(requests, secondaryFilter, 4);
                    }
                    break branch;
                case 3:
                    switch (event) {
                        case 2:
                            state = 1;
                            guard.markFired();
                            finish();
                            transition(2);
                            break branch;
                        case 6:
                        default:
                            break branch;
                        case 1:
                        case 5:
                            state = 1;
                            guard.markFired();
                            finish();
                            break branch;
                        case 4:
                            break;
                        case 3:
                            break branch;
                    }
                    // The state becomes 4 before subscribe, so the event 6 raised at its end moves
                    // 4 to 5.
                    state = 4;
                    subscribe();
                    break branch;
                case 4:
                    switch (event) {
                        // Unlike states 2 and 3, no guard is marked here. After the release, the
                        // same event is replayed from idle: 2 starts again and 5 is ignored.
                        case 2:
                        case 5:
                            state = 1;
                            finish();
                            transition(event);
                            break branch;
                        case 3:
                        default:
                            break branch;
                        case 6:
                            break;
                    }
                    state = 5;
                    break branch;
                case 5:
                    switch (event) {
                        case 6:
                        default:
                            break branch;
                        case 7:
                            // With assertions enabled, a subscription recorded while active trips
                            // this assertion.
                            if (assertionsDisabled) {
                                break branch;
                            } else {
                                throw new AssertionError();
                            }
                        case 2:
                        case 5:
                            break;
                    }
                    // Listeners are stopped first; the loop then repeats in state 4 with the same
                    // event, which releases the session.
                    state = 4;
                    release();
                    // handled again in state 4
                    break;

                case 1:
                    switch (event) {
                        case 1:
                        case 3:
                        case 4:
                        default:
                            break branch;
                        case 2:
                            break;
                        case 5:
                            break branch;
                    }
                    // The base request is a single descriptor for ComponentId.ncc48VTerminalName
                    // at LEVEL_A, tracked by primaryFilter and completing with event 3.
                    state = 2;
                    connect(new ModelDescriptor[]{new ModelDescriptor(ComponentId.ncc48VTerminalName, ProtectionType.LEVEL_A)}, primaryFilter, 3);
                    break branch;

                default:
                    break branch;
            }
        }
    }

    /**
     * Passed to dispatcher.open on each request; it is null here, and subclasses may override it
     * to supply a context.
     */
    protected ProtectableComponent createContext() {
        return null;
    }

    /**
     * Releases this controller from the ManagedSession; every path back to idle calls it.
     */
    private void finish() {
        TaskController outer = this;
        ManagedSession conn = outer.dispatcher;
        conn.release(outer);
    }

    /**
     * For each subscribed listener, builds a fresh ModelSet from binding for its descriptors. It
     * then calls onUpdate before onStart, so the models are in place when the listener starts.
     */
    private synchronized void subscribe() {
        ViewListener targets[];
        TaskController outer = this;
        subscribeCount++;
        targets = outer.snapshotListeners();

        for (int j = 0; j < targets.length; j++) {
            ModelSet active = new ModelSet();
            if (outer.subscriptions.containsKey(targets[j])) {
                ModelDescriptor models[] = (ModelDescriptor[]) outer.subscriptions.get(targets[j]);
                for (int k = 0; k < models.length; k++) {
                    ModelDescriptor key = models[k];
                    NamedModel model = outer.binding.getModel(key);
                    if (model == null) {
                        model = outer.binding.getModel(key);
                    }
                    active.addModel(key, null, model);

                }

                targets[j].onUpdate(active);
                targets[j].onStart();
                if (targets[j] instanceof PanelComponent) {
                    // The screen's panel takes input once its models are delivered: enabled, and its
                    // controls' listeners attached (activate).
                    ((PanelComponent) targets[j]).changeEnabled(true);
                    ((PanelComponent) targets[j]).activate();
                }
            }

        }
        transition(6);
    }

    /**
     * Reverse of subscribe: each subscribed listener is closed and stopped, and panels are
     * deactivated.
     */
    private void release() {
        TaskController outer = this;
        ViewListener targets[] = outer.snapshotListeners();
        for (int i = 0; i < targets.length; i++) {
            targets[i].onClose();
            targets[i].onStop();
            if (targets[i] instanceof PanelComponent) {
                ((PanelComponent) targets[i]).deactivate();
            }
        }
    }

    private ViewListener[] snapshotListeners() {
        Set viewers = this.subscriptions.keySet();
        ArrayList targets = new ArrayList(viewers);
        return (ViewListener[]) targets.toArray(new ViewListener[0]);
    }

    /**
     * Clears pendingSubscriptions, then calls each constructor listener's onEvent with the
     * notifier. Entries recorded during those calls replace subscriptions, and all their
     * descriptors are flattened into one request in HashMap order. With no listeners, the request
     * and subscriptions are both empty.
     */
    private synchronized ModelDescriptor[] collectSubscriptions() {
        ViewListener targets[];
        ModelDescriptor requests[];
        Map models;
        ArrayList requestList;
        TaskController outer = this;
        requests = new ModelDescriptor[0];
        targets = outer.listeners;
        outer.pendingSubscriptions.clear();
        int j;
        if (targets != null) {
            for (j = 0; j < targets.length; j++)
                targets[j].onEvent(outer.notifier);

            models = outer.pendingSubscriptions;
            requestList = new ArrayList();
            for (Iterator it = models.values().iterator(); it.hasNext(); ) {
                Object descs[] = (Object[]) it.next();
                requestList.addAll(Arrays.asList(descs));
            }

            requests = new ModelDescriptor[requestList.size()];
            requestList.toArray(requests);
        }
        outer.subscriptions.clear();
        outer.subscriptions.putAll(outer.pendingSubscriptions);
        outer.pendingSubscriptions.clear();
        return requests;
    }

    /**
     * Only one request runs at a time: the assertions require a non-null array and a fired
     * previous guard. The new guard carries completionState (3 or 4) and is listed before the
     * optional tracker listener.
     */
    private void connect(ModelDescriptor requests[], TrackerListener trackerListener, int completionState) {
        if (!assertionsDisabled && requests == null)
            throw new AssertionError();
        if (!assertionsDisabled && guard != null && !guard.hasFired())
            throw new AssertionError();
        guard = new OneShotTrackerListener(this, completionState);
        ProtectableComponent context = createContext();
        try {
            binding = dispatcher.open(requests, context);
        } catch (IllegalStateException e) {
            PrintStream out = System.out;
            StringBuffer buffer = new StringBuffer();
            String prefix = AttributeKeys.subscriptionErrorLabel.getText(false, new String[0]);
            buffer.append(prefix);
            buffer.append(" ");
            buffer.append(e.getMessage());
            out.println(buffer.toString());
            transition(1);
            return;
        }
        TrackerListener trackers[];
        if (trackerListener != null) {
            trackers = (new TrackerListener[]{guard, trackerListener});
        } else {
            trackers = (new TrackerListener[]{guard});
        }
        dispatcher.dispatch(this, binding, trackers);
    }

    /**
     * Replaces any earlier entry for the same listener, then raises event 7, which only state 5
     * reacts to.
     */
    static void access$700(TaskController controller, ViewListener listener, ModelDescriptor[] models) {
        Preconditions.requireNonNull(listener);
        Preconditions.requireNoNullElements(models, false);
        controller.pendingSubscriptions.put(listener, models);
        controller.transition(7);
    }

    static void access$800(final TaskController controller, final int event) {
        // The tracker tells of the models on the connection's thread; the screen's listeners
        // (its panels) take them on the event thread.
        if (!java.awt.EventQueue.isDispatchThread()) {
            java.awt.EventQueue.invokeLater(() -> controller.transition(event));
            return;
        }
        controller.transition(event);
    }

    static {
        // Must follow the first static block. assertionsDisabled below has no initializer, so this
        // value is kept.
        assertionsDisabled = !componentClass.desiredAssertionStatus();
        subscribeCount = 0;
    }

    private static boolean assertionsDisabled;
}
