package unnamed;

import portal.config.circuits.CircuitFactory;
import portal.publishers.TwoWayOperation;

/**
 * Factory that builds circuit operations over a RadioModulationHub for the given scope.
 */
final class CircuitBuilderFactory
  implements CircuitFactory {
  public final TwoWayOperation create(Scope scope) {
    return new CircuitBuilder(new RadioModulationHub(scope));
  }
}
