/*
 * Treats a list of Publisher operands as a logical OR over Decimal values: operate reads all of
 * them, and inverse writes one truth value back to every one of them.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

final class BooleanOperation
  implements TwoWayOperation
{
  private List operands;

  public final Operand[] getOperands()
  {
    return (Operand[])operands.toArray(new Operand[0]);
  }

  public final void inverse(Object result)
  {
    Boolean re = (Boolean)result;
    BooleanOperation expr = this;
    for(Iterator it = operands.iterator(); it.hasNext();)
    {
      Publisher op;
      (op = (Publisher)it.next()).setValue(re.booleanValue() ? Decimal.ONE : Decimal.ZERO);
    }

  }

  /**
   * Returns true as soon as any operand's Decimal value has intValue 1, and false otherwise,
   * including for an empty list; for example, values 0, 2, 1 give true at the third.
   */
  public final Object operate()
  {
    BooleanOperation expr = this;
    for(Iterator it = operands.iterator(); it.hasNext();)
    {
      Publisher op;
      if(((Decimal)(op = (Publisher)it.next()).getValue()).intValue() == 1)
        return IncrementOperation.toBoolean(true);
    }

    return IncrementOperation.toBoolean(false);
  }

  BooleanOperation(ExpressionBuilder builder, List operands)
  {
    this.operands = operands;
  }
}
