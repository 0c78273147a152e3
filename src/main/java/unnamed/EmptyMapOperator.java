package unnamed;

import java.util.HashMap;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;

/**
 * An operator that accepts no inputs and produces an empty {@link java.util.Map}.
 */
final class EmptyMapOperator implements TwoWayOperation {
  public final Operand[] getOperands() {
    return new Operand[0];
  }

  public final void inverse(Object result) {
    // nothing to invert
  }

  /**
   * Returns a new map on every call, so callers never share an instance.
   */
  public final Object operate() {
    return new HashMap();
  }
}
