/*
 * Computes whether an operation is allowed as a Boolean. The check is chosen by the module
 * hardware state of the second operand. On IDU300_GE_20X_OPTION it depends on the protection flag
 * and the slot; otherwise it depends on the port mode Status and the aggregation master flag.
 * inverse does nothing, so this is read-only.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

public final class ConditionalOperation
  implements TwoWayOperation
{
  private final Slot first;
  private final ReadableSource second;
  private final Publisher third;
  private final Publisher fourth;
  private final Publisher fifth;
  
  public ConditionalOperation(Slot first, ReadableSource second, Publisher third, Publisher fourth, Publisher fifth)
  {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }
  
  public final void inverse(Object value) {}
  
  public final Object operate()
  {
    ConditionalOperation op = this;
    if (second.getValueSource().getState() == ModuleHardwareType.IDU300_GE_20X_OPTION)
    {
      boolean protect = ((Boolean)op.fourth.getValue()).booleanValue();
      // False only when protection is on, the slot is not a channel and its port is 1; for
      // example, port 2 gives true.
      boolean result = (!protect) || (op.first.isChannel()) || (op.first.getPortNumber() != 1);
      return IncrementOperation.toBoolean(result);
    }
    Status mode = (Status)op.third.getValue();
    // A slave port is never allowed; an aggregated port is allowed only when the fifth operand is
    // false.
    if (mode.isSlave()) {
      return Boolean.FALSE;
    }
    if (mode.isAggregated())
    {
      boolean aggmaster = ((Boolean)op.fifth.getValue()).booleanValue();
      return IncrementOperation.toBoolean(aggmaster == false);
    }
    return Boolean.TRUE;
  }
  
  public final Operand[] getOperands()
  {
    ConditionalOperation op = this;
    return new Publisher[]{op.second, op.third, op.fourth, op.fifth};
  }
}
