/*
 * Evaluator that wraps the source publisher's current value, cast to Comparable, in a new
 * LessOrEqualCondition; its arguments are ignored.
 */
package unnamed;

import portal.publishers.Publisher;
import portal.publishers.PublisherEvaluator;

final class ValueWrapper
  implements PublisherEvaluator
{
  private Publisher source;
  
  ValueWrapper(Publisher networkModel)
  {
    this.source = networkModel;
  }
  
  public final Object evaluate(Publisher[] variables)
  {
    return new LessOrEqualCondition((Comparable)this.source.getValue());
  }
}
