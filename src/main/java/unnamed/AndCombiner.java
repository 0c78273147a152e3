/*
 * Combines boolean publishers into one BooleanResult that is true only when every operand's
 * current value is true, and carries along a reason string taken from the operands.
 */
package unnamed;

final class AndCombiner implements portal.publishers.ExpressionFunction {
   private portal.publishers.Publisher[] operands;

   AndCombiner(portal.publishers.Publisher[] operands) {
      this.operands = operands;
   }

   public final String toString() {
      return "and" + ArrayUtils.arrayToString(this.operands);
   }

   /**
    * The args are ignored; only the stored operands are read, and all of them are visited even
    * after one is false. With no operands the result is true with a null reason. Each operand must
    * currently hold a BooleanResult, or the cast fails.
    */
   public final Object evaluate(portal.publishers.Publisher[] args) {
      AndCombiner self = this;
      boolean ok = true;
      String reason = null;
      portal.publishers.Publisher[] items;
      int length = (items = self.operands).length;

      for(int i = 0; i < length; ++i) {
         portal.publishers.Publisher p;
         if (!((BooleanResult)(p = items[i]).getValue()).getVal()) {
            ok = false;
         }

         // the last operand that gives a reason wins
         if (((BooleanResult)p.getValue()).getReason() != null) {
            reason = ((BooleanResult)p.getValue()).getReason();
         }
      }

      return new BooleanResult(ok, reason);
   }
}
