/*
 * Looks up a value in the owner's result table for a fixed attribute and target. It keys the
 * lookup by the two publishers' current values in that order, and reads those values on each
 * evaluate call.
 */
package unnamed;

import portal.publishers.Attribute;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class OperatorArgsFunction implements ExpressionFunction {
  private Attribute attribute;
  private Object target;
  private Publisher first;
  private Publisher second;
  private AggregateBuilder owner;

  OperatorArgsFunction(AggregateBuilder owner, Attribute attribute, Object target, Publisher first, Publisher second) {
    this.owner = owner;
    this.attribute = attribute;
    this.target = target;
    this.first = first;
    this.second = second;
  }

  public final Object evaluate(Publisher[] publishers) {
    return owner.result.valueFor(attribute, target, new Object[] {
      first.getValue(), second.getValue()
    });
  }
}
