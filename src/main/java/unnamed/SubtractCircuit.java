/*
 * A range evaluator whose result is the left operand's value minus the right's, both evaluated
 * against the same value map. FACTORY exposes a CombineOperatorFactory.
 */
package unnamed;

import java.util.Map;

public final class SubtractCircuit implements ValueChangeListener2, portal.config.circuits.RangeEvaluator {
   public static final portal.config.circuits.ContextCombiner FACTORY = new CombineOperatorFactory();
   private final portal.config.circuits.RangeEvaluator _lhs;
   private final portal.config.circuits.RangeEvaluator _rhs;

   public SubtractCircuit(ValueChangeListener2 lhs, ValueChangeListener2 rhs) {
      // Arguments that are not RangeEvaluators fail this cast when the object is constructed.
      this._lhs = (portal.config.circuits.RangeEvaluator)lhs;
      this._rhs = (portal.config.circuits.RangeEvaluator)rhs;
   }

   public final Decimal evaluate(Map values) {
      // With lhs giving 10 and rhs giving 3, the result is 7.
      return this._lhs.evaluate(values).subtract(this._rhs.evaluate(values));
   }

   public final boolean equals(Object other) {
      // Both equality and the hash code go through ReflectionHelper with this object.
      return ReflectionHelper.equalsDeep(this, other);
   }

   public final int hashCode() {
      return ReflectionHelper.hashCode(this);
   }
}
