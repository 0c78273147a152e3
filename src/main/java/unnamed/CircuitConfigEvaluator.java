/*
 * Expression function that reads a circuit resolver from the stored publisher and resolves it for
 * the stored context as an ETHERNET_TDM circuit of plainKind. It returns the _x field of the
 * result as a CircuitConnectable.
 */
package unnamed;

import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.CircuitResolver;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;
import wmt.common.framework.SortedChangeSet;

final class CircuitConfigEvaluator implements ExpressionFunction {
   private Publisher circuitSource;
   private ContextId context;

   CircuitConfigEvaluator(Publisher circuitSource, ContextId context) {
      this.circuitSource = circuitSource;
      this.context = context;
   }

   public final Object evaluate(Publisher[] sources) {
      // The resolver is fetched on every evaluation, so results follow the publisher's current
      // value; a value of another type throws ClassCastException.
      CircuitResolver resolver = (CircuitResolver)this.circuitSource.getValue();
      return (CircuitConnectable)resolver.resolve(this.context, CircuitType.ETHERNET_TDM, CircuitKind.plainKind, 1, new SortedChangeSet())._x;
   }
}
