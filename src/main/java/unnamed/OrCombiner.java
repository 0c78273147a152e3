/*
 * Combines boolean publishers into one result that is true as soon as any operand's current value
 * is true, returning that operand's BooleanResult unchanged, reason included.
 */
package unnamed;

final class OrCombiner implements portal.publishers.ExpressionFunction {
   private portal.publishers.Publisher[] operands;

   OrCombiner(portal.publishers.Publisher[] operands) {
      this.operands = operands;
   }

   public final String toString() {
      return "or" + ArrayUtils.arrayToString(this.operands);
   }

   public final Object evaluate(portal.publishers.Publisher[] args) {
      OrCombiner self = this;
      String reason = null;
      portal.publishers.Publisher[] items;
      int length = (items = self.operands).length;

      for(int i = 0; i < length; ++i) {
         portal.publishers.Publisher p;
         if (((BooleanResult)(p = items[i]).getValue()).getVal()) {
            return (BooleanResult)p.getValue();
         }

         if (((BooleanResult)p.getValue()).getReason() != null) {
            reason = ((BooleanResult)p.getValue()).getReason();
         }
      }

      // Reached only when every operand is false or there are none. The reason comes from the last
      // operand that has one, so operands false/"a" then false/null give false/"a".
      return new BooleanResult(false, reason);
   }
}
