/*
 * Claims a free row of a module's circuit allocation table and reports its first port to an
 * editor. A run picks an unconnected but connectable row, marks it with an unknown endpoint of the
 * origin module, trims its range to minSize ports when longer, and passes the range's lowest port
 * to the target.
 */
package portal.config.circuits;

import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.RunnableOperands;

import unnamed.Scope;
import unnamed.CheckBoxSlotSelectorWidget;

public final class CircuitTrimmer implements RunnableOperands 
{
  private final CircuitConnectable origin;
  private ColumnTable circuitTable;
  private final ConnectionEditor target;
  private final int minSize;

  public CircuitTrimmer(Scope scope, CircuitConnectable source, CircuitConnectable origin, int minSize, ConnectionEditor target)
  {
    this.origin = origin;
    this.minSize = minSize;
    this.target = target;
    circuitTable = CircuitAllocator.create(scope, source);
  }

  public Operand[] getOperands()
  {
    return new Operand[]{circuitTable};
  }

  public void run()
  {
    // -1 means no candidate; e.g. minSize 4 with free row sizes 2, 3, 6 stops at the 6-port row,
    // while sizes 2, 3 leave the 3-port row, the last nonempty one.
    int rowToExpand = -1;
    for (int i = 0; i < circuitTable.getRowCount(); i++)
    {
      CircuitEndpoint local = (CircuitEndpoint) circuitTable.getValue(i, CircuitAllocator.connectableKey);
      if (local.isNotConnectedToAny() && !local.isNotConnectable())
      {
        CircuitRange midRange = (CircuitRange) circuitTable.getValue(i, CircuitAllocator.rangeKey);
        int size = midRange.getRange().getSize();
        if (minSize <= size)
        {
          rowToExpand = i;
          break;
        }
        else if (size > 0)
        {
          rowToExpand = i;
        }
      }
    }
    if (rowToExpand >= 0)
    {
      CircuitRange middle = (CircuitRange) circuitTable.getValue(rowToExpand, CircuitAllocator.rangeKey);
      circuitTable.setValue(rowToExpand, CircuitAllocator.connectableKey,
          CircuitEndpoint.makeUnknown(origin));

      PortRange oldRange;
      // A minSize of zero or less, or a range no longer than minSize, keeps the whole range.
      if (minSize > 0 && (oldRange = middle.getRange()).getSize() > minSize)
      {
        try
        {
          PortRange range = oldRange.fromMin(minSize);
          middle = middle.setRange(range);
          circuitTable.setValue(rowToExpand, CircuitAllocator.rangeKey, middle);
        }
        catch (IllegalArgumentException e)
        {
          // allocation of circuit to row failed.
        }
      }
      if (middle != null) 
      {
        target.setValue(CheckBoxSlotSelectorWidget.boxInteger(middle.getRange().getMin()));
      }
    }
  }
}
