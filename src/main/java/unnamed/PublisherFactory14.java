package unnamed;

import portal.config.circuits.CircuitFactory;
import portal.publishers.Operation2;

/**
 * Factory that builds circuit operations over a PublisherHub2 for the given scope.
 */
final class PublisherFactory14
  implements CircuitFactory {
  public final Operation2 create(Scope scope) {
    return new CircuitBuilder(new PublisherHub2(scope));
  }
}
