package unnamed;

import portal.publishers.Publisher;
import syviza.definition.ProtocolAttributes;

/**
 * The connection of a scope: the device's CONNECTION object, read through the scope's cache.
 */
final class ConnectionHolder {
    private final Scope scope;

    ConnectionHolder(Scope scope) {
        this.scope = scope;
    }

    final Publisher getConnection() {
        return scope.getCachedPublisher(ProtocolAttributes.CONNECTION);
    }
}
