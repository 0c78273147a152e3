package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * The basic settable publisher. It holds a value (unbound until one is set) and calls its
 * listeners when the value or the state changes. It may be given dependencies and a callback:
 * while it has listeners the callback is attached to the dependencies, and it is run once when
 * the first listener arrives so that it can compute the value.
 */
public class FlagPublisher implements Publisher, DescribedTreeNode {
    private Object value;
    private boolean bound;
    private Diagnostics state = Diagnostics.EMPTY;
    private final List listeners = new ArrayList();
    private Dependency[] dependencies = new Dependency[0];
    private Notifiable callback;
    /** The dependencies an attaching loop in progress has yet to attach. */
    private Set unattached = identitySet();
    /** The dependencies' state as last seen by a {@link ChangeDetector}. */
    Diagnostics lastState;
    /** True while listeners are being called. */
    boolean updating;

    /** An unbound publisher without dependencies. */
    public FlagPublisher() {
    }

    /** A publisher bound to the given value. */
    public FlagPublisher(Object value) {
        this.value = value;
        this.bound = true;
    }

    /** An unbound publisher that runs callback when one of the dependencies changes. */
    public FlagPublisher(Dependency[] dependencies, Notifiable callback) {
        this.dependencies = dependencies == null ? new Dependency[0] : dependencies;
        this.callback = callback;
    }

    /** An unbound publisher that runs callback when the dependency changes. */
    public FlagPublisher(Dependency dependency, Notifiable callback) {
        this(new Dependency[] { dependency }, callback);
    }

    public Object getValue() {
        return value;
    }

    /**
     * Binds the publisher to the value; listeners are called if the value or the bound state
     * changed.
     *
     * @return true if something changed
     */
    public boolean setValue(Object newValue) {
        boolean changed = !bound || (value == null ? newValue != null : !value.equals(newValue));
        value = newValue;
        bound = true;
        if (changed) {
            flush();
        }
        return changed;
    }

    /** Unbinds the publisher and clears its value; listeners are called if it was bound. */
    public void reset() {
        boolean wasBound = bound;
        bound = false;
        value = null;
        if (wasBound) {
            flush();
        }
    }

    /** Sets the diagnostic state; listeners are called if it changed. */
    public void setState(Diagnostics newState) {
        Diagnostics s = newState == null ? Diagnostics.EMPTY : newState;
        if (!s.equals(state)) {
            state = s;
            flush();
        }
    }

    /** Calls every listener. */
    public void flush() {
        Notifiable[] copy = (Notifiable[]) listeners.toArray(new Notifiable[listeners.size()]);
        boolean was = updating;
        updating = true;
        try {
            for (int i = 0; i < copy.length; i++) {
                copy[i].run();
            }
        } finally {
            updating = was;
        }
    }

    /** Same as {@link #flush}. */
    public void update() {
        flush();
    }

    /** Same as {@link #flush}. */
    public void refresh() {
        flush();
    }

    /** Same as {@link #flush}. */
    public void fireChanged() {
        flush();
    }

    /** Same as {@link #flush}. */
    public void commit() {
        flush();
    }

    /** Same as {@link #reset}. */
    public void invalidate() {
        reset();
    }

    /** Same as {@link #reset}. */
    public void clear() {
        reset();
    }

    /** Same as {@link #reset}. */
    public void clearValue() {
        reset();
    }

    /** Same as {@link #setValue}. */
    public boolean set(Object newValue) {
        return setValue(newValue);
    }

    /** Same as {@link #setValue}. */
    public boolean update(Object newValue) {
        return setValue(newValue);
    }

    /** Same as {@link #setValue}. */
    public boolean publish(Object newValue) {
        return setValue(newValue);
    }

    /** Same as {@link #setValue}. */
    public boolean initialize(Object newValue) {
        return setValue(newValue);
    }

    /** Same as {@link #getValue}. */
    public Object get() {
        return getValue();
    }

    /** Same as {@link #getValue}. */
    public Object current() {
        return getValue();
    }

    /** Same as {@link #getValue}. */
    public Object getCurrent() {
        return getValue();
    }

    /** Same as {@link #getValue}. */
    public Object value() {
        return getValue();
    }

    /** Same as {@link #getValue}. */
    public Object getSnapshot() {
        return getValue();
    }

    /** Same as {@link #getState}. */
    public Diagnostics getDiagnostics() {
        return getState();
    }

    /** Same as {@link #getState}. */
    public Diagnostics getChangeHandle() {
        return getState();
    }

    /** The own state merged with the states of the operand dependencies. */
    public Diagnostics collectState() {
        Diagnostics all = state;
        for (int i = 0; i < dependencies.length; i++) {
            if (dependencies[i] instanceof Operand) {
                all = all.merge(((Operand) dependencies[i]).getState());
            }
        }
        return all;
    }

    public boolean isBound() {
        return bound;
    }

    /** Same as {@link #isBound}. */
    public boolean isReady() {
        return bound;
    }

    /** Same as {@link #isBound}. */
    public boolean isValid() {
        return bound;
    }

    /** Same as {@link #isBound}. */
    public boolean hasValue() {
        return bound;
    }

    /** Same as {@link #isBound}. */
    public boolean isSet() {
        return bound;
    }

    /** Same as {@link #isBound}. */
    public boolean isDone() {
        return bound;
    }

    /** Same as {@link #isBound}. */
    public boolean isLoaded() {
        return bound;
    }

    /** Same as {@link #isBound}. */
    public boolean isFullyLoaded() {
        return bound;
    }

    /** True when every operand dependency (or a subscription's operand) is bound. */
    public boolean dependenciesLoaded() {
        for (int i = 0; i < dependencies.length; i++) {
            Dependency d = dependencies[i] instanceof Subscription ? ((Subscription) dependencies[i]).dependency : dependencies[i];
            if (d instanceof Operand && !((Operand) d).isBound()) {
                return false;
            }
        }
        return true;
    }

    /** Same as {@link #dependenciesLoaded}. */
    public boolean dependenciesComplete() {
        return dependenciesLoaded();
    }

    /** Same as {@link #hasListeners}. */
    public boolean isStale() {
        return hasListeners();
    }

    /** True while unbound. */
    public boolean isEmpty() {
        return !bound;
    }

    /** True while someone listens, that is while the value is kept up to date. */
    public boolean isEnabled() {
        return hasListeners();
    }

    public boolean isReadOnly() {
        return false;
    }

    public Diagnostics getState() {
        return state;
    }

    public void addListener(Notifiable listener) {
        boolean first = listeners.isEmpty();
        listeners.add(listener);
        if (first) {
            attach();
            if (callback != null) {
                callback.run();
            }
        }
    }

    public void removeListener(Notifiable listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            detach();
        }
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    /** Same as {@link #hasListeners}. */
    public boolean isListening() {
        return hasListeners();
    }

    /** Same as {@link #hasListeners}. */
    public boolean isPending() {
        return hasListeners();
    }

    /** Same as {@link #hasListeners}. */
    public boolean hasPending() {
        return hasListeners();
    }

    /** Same as {@link #hasListeners}. */
    public boolean isDirty() {
        return hasListeners();
    }

    /** Same as {@link #hasListeners}. */
    public boolean isModified() {
        return hasListeners();
    }

    /** Same as {@link #hasListeners}. */
    public boolean hasChanged() {
        return hasListeners();
    }

    /** Same as {@link #hasListeners}. */
    public boolean hasChanges() {
        return hasListeners();
    }

    /** Same as {@link #hasListeners}. */
    public boolean isActive() {
        return hasListeners();
    }

    /** Same as {@link #addListener}. */
    public void addCallback(Notifiable listener) {
        addListener(listener);
    }

    /** Same as {@link #addListener}. */
    public void addChangeListener(Notifiable listener) {
        addListener(listener);
    }

    /** Same as {@link #addListener}. */
    public void subscribe(Notifiable listener) {
        addListener(listener);
    }

    /** Same as {@link #removeListener}. */
    public void removeCallback(Notifiable listener) {
        removeListener(listener);
    }

    /** Same as {@link #removeListener}. */
    public void removeChangeListener(Notifiable listener) {
        removeListener(listener);
    }

    /** Drops every listener and detaches from the dependencies. */
    public void dispose() {
        if (hasListeners()) {
            listeners.clear();
            detach();
        }
    }

    /**
     * Replaces the dependencies and the callback run when they change; the callback is not run
     * now.
     */
    public void bind(Dependency[] newDependencies, Notifiable newCallback) {
        Dependency[] oldDependencies = dependencies;
        Notifiable oldCallback = callback;
        dependencies = newDependencies == null ? new Dependency[0] : newDependencies;
        callback = newCallback;
        // A dependency kept across the change with the same callback stays attached as it is: it
        // never loses its last listener (which would compute it again when it got one back, and an
        // operator whose operation is made anew each time would rebind without end), and is not
        // attached twice (a Constant calls a listener as it is added, so a LazyPublisher that
        // read one refreshed, and so bound again, without end).
        if (hasListeners()) {
            // Of the old ones, those an attaching loop has not reached yet were never attached.
            List reached = new ArrayList(Arrays.asList(oldDependencies));
            reached.removeAll(unattached);
            List kept = oldCallback == callback ? reached : new ArrayList();
            List next = oldCallback == callback ? Arrays.asList(dependencies) : new ArrayList();
            // An attached one may call back and bind anew (a LazyPublisher refreshes): that bind attaches
            // the new ones and takes only those attached as attached, so the rest is left to it.
            Dependency[] adding = dependencies;
            Notifiable with = callback;
            unattached = identitySet();
            for (int i = 0; i < adding.length; i++) {
                if (adding[i] != null && with != null && !holds(kept, adding[i])) {
                    unattached.add(adding[i]);
                }
            }
            for (int i = 0; i < adding.length; i++) {
                if (unattached.remove(adding[i])) {
                    adding[i].addListener(with);
                }
            }
            unattached = identitySet();
            for (int i = 0; i < reached.size(); i++) {
                if (reached.get(i) != null && oldCallback != null && !holds(next, (Dependency) reached.get(i))) {
                    ((Dependency) reached.get(i)).removeListener(oldCallback);
                }
            }
        }
    }

    /**
     * Whether the list holds the dependency, asked both ways: a ListenerBinding equals its source,
     * but the source does not equal the binding (OperatorNode replaces one by the other).
     */
    private static boolean holds(List list, Dependency dependency) {
        for (int i = 0; i < list.size(); i++) {
            if (dependency.equals(list.get(i)) || list.get(i) != null && list.get(i).equals(dependency)) {
                return true;
            }
        }
        return false;
    }

    /** Same as {@link #bind}. */
    public void subscribe(Dependency[] newDependencies, Notifiable newCallback) {
        bind(newDependencies, newCallback);
    }

    /** Same as {@link #bind}. */
    public void attach(Dependency[] newDependencies, Notifiable newCallback) {
        bind(newDependencies, newCallback);
    }

    /** Same as {@link #bind}, with one dependency. */
    public void bind(Dependency dependency, Notifiable newCallback) {
        bind(new Dependency[] { dependency }, newCallback);
    }

    /** Same as {@link #bind}, with one dependency. */
    public void attach(Dependency dependency, Notifiable newCallback) {
        bind(new Dependency[] { dependency }, newCallback);
    }

    /** The dependencies. */
    public Dependency[] getDependencies() {
        return dependencies.clone();
    }

    /** Same as {@link #bind}. */
    public void dependOn(Dependency[] newDependencies, Notifiable newCallback) {
        bind(newDependencies, newCallback);
    }

    /** Listeners are called whenever one of the dependencies changes. */
    public void bind(Dependency... newDependencies) {
        bind(newDependencies, new RefreshNotifier(this));
    }

    /** Same as {@link #bind(Dependency...)}; used with {@link Subscription}s. */
    public void subscribe(Dependency... newDependencies) {
        bind(newDependencies);
    }

    /** Same as {@link #bind(Dependency...)}. */
    public void setSources(Dependency... newDependencies) {
        bind(newDependencies);
    }

    /** Same as {@link #bind(Dependency...)}. */
    public void setSubscriptions(Dependency[] newDependencies) {
        bind(newDependencies);
    }

    /** Same as {@link #setDependencies}. */
    public void addDependencies(Dependency[] newDependencies) {
        setDependencies(newDependencies);
    }

    /**
     * Replaces the dependencies, keeping the callback; a publisher given none (an aggregate of its
     * dependencies, as CompositeMapNode and ColorFlasher use it) tells its listeners of their changes.
     */
    public void setDependencies(Dependency[] newDependencies) {
        bind(newDependencies, callback != null ? callback : forward);
    }

    /** Tells the listeners that a dependency changed. */
    private final Notifiable forward = new Notifiable() {
        public void run() {
            flush();
        }
    };

    private static Set identitySet() {
        return Collections.newSetFromMap(new IdentityHashMap());
    }

    private void attach() {
        if (callback == null) {
            return;
        }
        // A dependency may bind this publisher anew as it is attached (an OperatorNode's source hands
        // it its operation's operands): that bind attaches the new ones then and lets go only of those
        // attached here already, so the rest is left to it; attached twice, one listener would stay
        // when they are let go, and one never attached let go would take a twin's (a table's view).
        Dependency[] attaching = dependencies;
        unattached = identitySet();
        unattached.addAll(Arrays.asList(attaching));
        for (int i = 0; i < attaching.length; i++) {
            if (attaching[i] != null && unattached.remove(attaching[i])) {
                attaching[i].addListener(callback);
            }
        }
        unattached = identitySet();
    }

    private void detach() {
        if (callback == null) {
            return;
        }
        for (int i = 0; i < dependencies.length; i++) {
            if (dependencies[i] != null) {
                dependencies[i].removeListener(callback);
            }
        }
    }

    public String getDescription() {
        return "FlagPublisher " + (bound ? String.valueOf(value) : "(unbound)");
    }

    public Object[] getChildren() {
        return (Object[]) dependencies.clone();
    }

    public String toString() {
        return getDescription();
    }
}
