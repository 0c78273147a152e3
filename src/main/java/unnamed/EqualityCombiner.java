package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Equality-based combiner.
 */
final class EqualityCombiner implements ExpressionFunction {

  /**
   * Creates the combiner; the hub is not used.
   */
  EqualityCombiner(PublisherHub hub) {

  }

  public final Object evaluate(final Publisher[] elements) {

    // Reads exactly the first two elements; a null first value throws NullPointerException.
    return IncrementOperation.toBoolean(elements[0].getValue().equals(
      elements[1].getValue()));
  }
}
