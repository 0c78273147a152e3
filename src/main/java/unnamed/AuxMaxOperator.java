/*
 * Sizes the AUX allocation from the rows of one BundleTable. operate visits each row, skips every
 * circuit whose kind is not AUX, and for each side whose context is a terminal or IDU computes the
 * last index that side uses. The largest such index becomes an AUX ConnectionSize. When no index
 * exceeds zero, the result is a plain ConnectionSizes with no entries. The only operand is a
 * wrapper around the table. inverse ignores its argument.
 */
package unnamed;

import portal.config.circuits.CircuitFactory;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitProviders;
import portal.config.circuits.CircuitSupport;
import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSize;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.BundleTable;
import portal.publishers.Operand;
import portal.publishers.OperandWrapper;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;
import syviza.definition.Definitions;
import syviza.definition.ObjectDef;

/**
 * Sizes the AUX allocation to the largest end index found on the terminal
 * contexts of all AUX circuits in the table.
 */
public final class AuxMaxOperator
   implements TwoWayOperation
{
   public static final CircuitFactory factory = new unnamed.CircuitFactory();

   private final BundleTable source;

   private Publisher[] operands;

   public AuxMaxOperator( BundleTable source)
   {
      this.source = source;
      // The operand array is built once, so getOperands returns the same array on every call.
      operands = new Publisher[] { new OperandWrapper(this.source)};
   }

   /**
    * Returns the last index used by one side of a circuit: its start index
    * plus that side's count, minus one.
    */
   private int maxEndIndex( int indexIn15, boolean primary)
   {
      // The primary flag chooses which count column is read: the primary count or the secondary
      // count.
      ObjectDef contextSource = (primary ? Definitions.primaryCount : Definitions.secondaryCount);

      // Both cells must hold Decimal values, or the casts throw ClassCastException. For example,
      // start index 10 with count 4 gives 10 + 4 = 14, and the method returns 13, the last of the
      // indices 10 to 13.
      int y = (((Decimal) this.source.getValue(indexIn15, Definitions.startIndex)).intValue()) + (((Decimal) this.source.getValue(indexIn15, contextSource)).intValue());

      return y - 1;
   }

   public final void inverse( Object value)
   {
   }

   public final Object operate()
   {
      // Starting at 0 means an empty table, a table with no AUX rows, or end indices of 0 or below
      // all lead to the plain result. For example, start 0 with count 0 gives -1, which never
      // raises the maximum.
      int maxIndex = 0;
      int circuitIndex = 0;

      for (; circuitIndex < source.getRowCount(); ++circuitIndex)
      {
            Object circuitKind = source.getValue(circuitIndex, CircuitSupport.kindProperty);

            // The kind is compared by identity with the CircuitType.AUX constant.
            if (circuitKind == wmt.common.framework.CircuitType.AUX)
            {
               if (((ContextId) source.getValue(circuitIndex, CircuitProviders.CONTEXT_PRIMARY)).isTerminalOrIdu())
               {
                  maxIndex = Math.max(maxIndex, maxEndIndex(circuitIndex, true));
               }

               if (((ContextId) source.getValue(circuitIndex, CircuitProviders.CONTEXT_SECONDARY)).isTerminalOrIdu())
               {
                  maxIndex = Math.max(maxIndex, maxEndIndex(circuitIndex, false));
               }
            }
      }

      // For example, two qualifying sides ending at 13 and 7 give maxIndex 13, which becomes a
      // single AUX entry created from 13.
      return maxIndex > 0 ?
          new ConnectionSizes(CircuitKind.plainKind, Pair.create(CircuitType.aux, ConnectionSize.createAux(maxIndex)))
              : new ConnectionSizes(CircuitKind.plainKind);
   }

   public final Operand[] getOperands()
   {
      return operands;
   }
}
