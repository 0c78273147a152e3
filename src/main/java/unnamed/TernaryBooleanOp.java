/*
 * A two-way Boolean operation over four publishers. operate gives false if fourth or first is
 * false, true if second is false, and otherwise third's value; inverse writes only to third.
 */
package unnamed;

import portal.publishers.Publisher;

final class TernaryBooleanOp implements portal.publishers.TwoWayOperation {
   private Publisher first;
   private Publisher second;
   private Publisher third;
   private Publisher fourth;

   TernaryBooleanOp(Publisher first, Publisher second, Publisher third, Publisher fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   public final void inverse(Object value) {
      Boolean flag = (Boolean)value;
      // The other three publishers are left untouched, so only third takes the new value.
      this.third.setValue(flag);
   }

   public final Object operate() {
      // The checks run in this order; for example, fourth true, first true and second false give
      // true, whatever third holds.
      if (!(Boolean)this.fourth.getModel()) {
         return IncrementOperation.toBoolean(false);
      } else if (!(Boolean)this.first.getModel()) {
         return IncrementOperation.toBoolean(false);
      } else if (!(Boolean)this.second.getModel()) {
         return IncrementOperation.toBoolean(true);
      } else {
         return (Boolean)this.third.getModel();
      }
   }

   public final portal.publishers.Operand[] getOperands() {
      // The operands come back in the order first, second, third, fourth.
      return new Publisher[]{this.first, this.second, this.third, this.fourth};
   }
}
