/*
 * Expression function that reads the ComponentDescriptor published by its source and returns its
 * expected component type; the ContextComponentPublishers argument is not used.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class ExpectedComponentTypeEvaluator implements ExpressionFunction {
  
  private Publisher source;

  ExpectedComponentTypeEvaluator(ContextComponentPublishers f, Publisher source) {
    this.source = source;
    
  }

  public final Object evaluate(Publisher[] params) {
    final ComponentDescriptor cd = (ComponentDescriptor) this.source.getValue();
    return cd.getExpectedComponentType();
  }
}
