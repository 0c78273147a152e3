package unnamed;

import portal.publishers.Publisher;

/**
 * Picks the publisher of a value for a scope. Also serves as the key of values stored per scope
 * (see {@link Scope#getOrStore}).
 */
public interface ValueSelector {

    /**
     * Returns the publisher of the value for the given scope.
     *
     * @param scope         The scope (device and framework) to read from.
     * @return The publisher.
     */
    Publisher publisherFor(Scope scope);
}
