package unnamed;

import portal.publishers.Dependency;

/**
 * A request that can be run (again), and whose listeners are told when its result changes.
 * Implementors may write the listener methods as subscribe and unsubscribe.
 */
public interface RunnableCallback extends Dependency {

    /** The names implementors give the method that adds a listener. */
    Notifiable.Implementation ADD = new Notifiable.Implementation(void.class, new Class[] {Notifiable.class},
        new String[] {"addListener", "subscribe", "addCallback"});

    /** The names implementors give the method that removes a listener. */
    Notifiable.Implementation REMOVE = new Notifiable.Implementation(void.class, new Class[] {Notifiable.class},
        new String[] {"removeListener", "unsubscribe", "removeCallback"});

    /** Runs the request. */
    void run();

    default void addListener(Notifiable listener) {
        ADD.invoke(this, listener);
    }

    default void removeListener(Notifiable listener) {
        REMOVE.invoke(this, listener);
    }
}
