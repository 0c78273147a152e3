package unnamed;

import java.util.Map;

import portal.config.circuits.ContextCombiner;
import portal.config.circuits.RangeEvaluator;

/**
 * An Expression element which adds two operands together.
 *
 */
public final class SumCircuit implements ValueChangeListener2, RangeEvaluator {

   /**
    * Factory for creating SumCircuit instances.
    */
   public static final ContextCombiner FACTORY = new RangeSumCombiner();

   /**
    * Operand 1
    */
   private final RangeEvaluator _lhs;

   /**
    * Operand 2
    */
   private final RangeEvaluator _rhs;

   /**
    * Compares this SumCircuit to the given object.
    */
   public final boolean equals(final Object o) {
      // Equality and hash are both reflective, so they stay consistent with each other.
      return ReflectionHelper.equalsDeep(this, o);
   }

   /**
    * Computes a hashCode() value for this SumCircuit.
    */
   public final int hashCode() {
      return ReflectionHelper.hashCode(this);
   }

   /**
    * Constructs a SumCircuit using the two given operands.
    * @param lhs Subcircuit to be used as first operand
    * @param rhs Subcircuit to be used as second operand
    */
   public SumCircuit(final ValueChangeListener2 lhs, final ValueChangeListener2 rhs) {
      // Both operands must also implement RangeEvaluator, or this cast throws ClassCastException.
      _lhs = (RangeEvaluator) lhs;
      _rhs = (RangeEvaluator) rhs;
   }

   /**
    * Evaluates this expression by adding the values of both operands.
    */
   public final Decimal evaluate(final Map map) {
      // The sum is lhs plus rhs, with each operand evaluated against the same map.
      return _lhs.evaluate(map).add(_rhs.evaluate(map));
   }

}
