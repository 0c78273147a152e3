/*
 * Supplies a circuit publisher, for a scope's default scope, whose value is the module type of
 * each circuit view model's primary element. The class serves as its own ValueSource: collect
 * returns a one-element list holding the primary, and transform ignores its incoming value and
 * casts the primary's value to ModuleType.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import portal.config.circuits.ValueSource;
import portal.publishers.Publisher;
import wmt.common.framework.ModuleType;

public final class EntityPublisherFactory
  implements ValueSource {
  private static final ValueSource DEFAULT_FILTER = new EntityPublisherFactory();
  private static final ModelKey DEFAULT_SOURCE = new ModelKey();

  public static Publisher createPublisher(Scope scope) {
    // Works on the default scope, not on the scope passed in.
    Scope primary = scope.getDefaultScope();
    return CircuitLabelUpdater.createCircuitPublisherFor(primary, DEFAULT_FILTER, DEFAULT_SOURCE);
  }

  public final Collection collect(CircuitViewModel input) {
    ArrayList features = new ArrayList();
    features.add(input.getPrimary());
    return features;
  }

  public final Object transform(Object value, CircuitViewModel input) {
    return (ModuleType)input.getPrimary().getValue();
  }
}
