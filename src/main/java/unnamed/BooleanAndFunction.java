/*
 * Yields the logical AND of two stored publishers' Boolean models, ignoring the operands array
 * given to evaluate.
 */
package unnamed;

import portal.publishers.Publisher;

final class BooleanAndFunction implements portal.publishers.ExpressionFunction {
   private Publisher left;
   private Publisher right;

   BooleanAndFunction(Publisher left, Publisher right) {
      this.left = left;
      this.right = right;
   }

   public final Object evaluate(Publisher[] operands) {
      // The && short-circuits, so right's model is not read when left's is false; a null model
      // fails on unboxing.
      return (Boolean)this.left.getModel() && (Boolean)this.right.getModel() ? IncrementOperation.toBoolean(true) : IncrementOperation.toBoolean(false);
   }
}
