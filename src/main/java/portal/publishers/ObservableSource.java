package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionInvoker;
import unnamed.Notifiable;
import unnamed.SortedSetMap;

/**
  * Notifies its listeners, and keeps its callback attached to its dependencies while it has listeners.
  */
public final class ObservableSource
    implements Dependency
{

    /**
     * The listeners to call from this observer.
     */
    private SortedSetMap listeners = new SortedSetMap ();

    /**
     * The callback attached to the dependencies.
     */
    private final Notifiable callback;

    /**
     * The dependencies to attach the callback to while this source has listeners.
     */
    private List dependencies = new ArrayList ();

    /**
     * Creates a new observable source with the specified callback to attach to its dependencies.
     *
     * @param callback          The callback to attach.
     */
    public ObservableSource (Notifiable callback)
    {
        this.callback = callback;
    } //constructor

    /**
     * Adds the specified listener, attaching the callback to the dependencies if this is the first listener.
     *
     * @param listener          The listener to add.
     */
    public final void addListener (Notifiable listener)
    {
        // The callback is attached only when the first listener arrives, so dependencies are
        // observed only while someone is listening.
        if (!hasListeners ())
            for (Dependency dependency : (List<Dependency>) dependencies)
                dependency.addListener (callback);

        listeners.add (0, listener);
    } //addListener()

    /**
     * Removes the specified listener, detaching the callback from the dependencies if no listeners remain.
     *
     * @param listener          The listener to remove.
     */
    public final void removeListener (Notifiable listener)
    {
        // The callback is detached once the last listener is removed, mirroring addListener.
        listeners.remove (listener);
        if (!hasListeners ())
            for (Dependency dependency : (List<Dependency>) dependencies)
                dependency.removeListener (callback);
    } //removeListener()

    /**
     * Returns <code>true</code> if the observable source has listeners.
     *
     * @return <code>true</code> if the observable source has listeners.
     */
    public final boolean hasListeners ()
    {
        return this.listeners.size () != 0;
    } //hasListeners()

    /**
     * Adds the specified dependency, attaching the callback to it if this source has listeners.
     *
     * @param dependency        The dependency to add.
     */
    public final void addDependency (Dependency dependency)
    {
        // The callback is attached right away only when listeners exist; otherwise it waits for
        // the first addListener.
        if (hasListeners ())
            dependency.addListener (callback);
        this.dependencies.add (dependency);
    } //addDependency()

    /**
     * Invokes all of the listeners.
     */
    public final void reset ()
    {
        // Invokes every registered listener through ActionInvoker.
        this.listeners.forEachValue (new ActionInvoker ());
    } //reset()

    /**
     * Removes the specified dependency, detaching the callback from it.
     *
     * @param dependency        The dependency to remove.
     */
    public final void removeDependency (Dependency dependency)
    {
        // The callback is removed even when there are no listeners.
        dependency.removeListener (this.callback);
        this.dependencies.remove (dependency);
    } //removeDependency()

} //class ObservableSource
