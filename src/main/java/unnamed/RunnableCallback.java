package unnamed;

import portal.publishers.Dependency;

/**
 * A request that can be run (again), and whose listeners are told when its result changes.
 * Implementors may write the listener methods as subscribe and unsubscribe.
 */
public interface RunnableCallback extends Dependency {

    /** The names implementors give the method that adds a listener. */
    Callback2.Implementation ADD = new Callback2.Implementation(void.class, new Class[] {Callback2.class},
        new String[] {"addListener", "subscribe", "addCallback"});

    /** The names implementors give the method that removes a listener. */
    Callback2.Implementation REMOVE = new Callback2.Implementation(void.class, new Class[] {Callback2.class},
        new String[] {"removeListener", "unsubscribe", "removeCallback"});

    /** Runs the request. */
    void run();

    default void addListener(Callback2 listener) {
        ADD.invoke(this, listener);
    }

    default void removeListener(Callback2 listener) {
        REMOVE.invoke(this, listener);
    }
}
