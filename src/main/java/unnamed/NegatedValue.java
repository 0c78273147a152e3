/*
 * Evaluator that inverts the boolean held by the input publisher and keeps that result's reason;
 * toString renders it as not(input).
 */
package unnamed;

import portal.publishers.Publisher;
import portal.publishers.PublisherEvaluator;

final class NegatedValue
  implements PublisherEvaluator
{
  private Publisher input;
  
  NegatedValue(Publisher condition)
  {
    this.input = condition;
  }
  
  public final String toString()
  {
    return new StringBuffer().append("not(").append(this.input).append(")").toString();
  }
  
  public final Object evaluate(Publisher[] subconditions)
  {
    NegatedValue o = this;
    

    boolean flag = !((BooleanResult)o.input.getValue()).getVal() ? true : false;
    // The reason is carried over unchanged from the input's current result.
    return new BooleanResult(flag, ((BooleanResult)o.input.getValue()).getReason());
  }
}
