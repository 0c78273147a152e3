package unnamed;

import portal.publishers.Dependency;
import portal.publishers.Operand;
import portal.publishers.Publisher;

/**
 * Stores a publisher together with the publishers that depend on it, and
 * provides access to role-specific publishers.
 */
public interface PublisherHolder {

    /**
     * Returns the main publisher.
     *
     * @return the publisher.
     */
    Publisher getPublisher();

    /**
     * Returns the dependent publishers.
     *
     * @return the publishers that depend on the main one.
     */
    Dependency[] getPublishers();

    /**
     * Returns the special publisher for the given role.
     *
     * @param role the role to fetch.
     * @return the publisher for the role.
     */
    Operand resolve(ModelKey role);

    /**
     * Returns the listener group for the given request.
     *
     * @param request the object to look up.
     * @return the listeners for the request.
     */
    ObserverGroup lookup(Object request);

    /**
     * Releases the given client.
     *
     * @param client being removed.
     */
    void release(Object client);

    /**
     * Returns the state kept for the key being left.
     *
     * @param key the key whose state is saved.
     * @return the state, or null when there is nothing to keep.
     */
    SavedState saveState(Object key);

    /**
     * Sets up a fresh state for a key seen for the first time.
     *
     * @param key the new key.
     */
    void initState(Object key);

    /**
     * Returns the source of the current key.
     *
     * @return the current source.
     */
    portal.publishers.PublisherSource getCurrent();
}
