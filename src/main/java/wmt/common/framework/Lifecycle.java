package wmt.common.framework;

/**
 * A subscriber of a service manager, told as the manager starts its services, retries them after
 * a failed attempt, or gives them up.
 */
public interface Lifecycle {

    /** The services start. */
    void start();

    /** The manager gave up the services. */
    void stop();

    /** A failed attempt is retried: the subscriber starts over. */
    void reset();
}
