/*
 * Creates a new RingProtectionListOperator for each scope passed in; trueValue is a shared
 * constant attribute holding true.
 */
package unnamed;

import portal.publishers.Attribute;
import portal.publishers.ConstantAttribute;
import portal.publishers.TwoWayOperation;

public final class OperationFactory implements OperationCreator {
   static final Attribute trueValue = new ConstantAttribute(true);

   public final TwoWayOperation create(Scope scope) {
      return new RingProtectionListOperator(scope);
   }
}
