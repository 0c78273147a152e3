/*
 * Two-way operation linking a table's boolean flag column with the set of values in flagged rows,
 * reading in operate and writing back in inverse.
 */
package portal.ui.widgets;

import java.util.HashSet;
import java.util.Set;

import portal.publishers.TwoWayOperation;

import unnamed.IncrementOperation;

/**
 * Maps the rows of a table whose flag column is set to the set of their values, and back.
 */
final class SetSelectionOperator implements TwoWayOperation
{
   private portal.publishers.ColumnTable operand;
   private portal.publishers.Attribute flagSlot;
   private portal.publishers.Attribute valueSlot;

   SetSelectionOperator(portal.publishers.ColumnTable operand, portal.publishers.Attribute flagSlot,
                        portal.publishers.Attribute valueSlot)
   {
      this.operand = operand;
      this.flagSlot = flagSlot;
      this.valueSlot = valueSlot;
   }

   public final portal.publishers.Operand[] getOperands()
   {
      // Only the table is an operand, so changes to any of its cells trigger recomputation.
      return new portal.publishers.Operand[]{operand};
   }

   public final void inverse(Object value)
   {
      Set set;
      set = (Set)value;
      // Each row's flag becomes whether its value is in the set; values in the set that no row has
      // are ignored.
      for (int index = 0; index < operand.getRowCount(); ++index)
      {
         operand.setValue(index, flagSlot, IncrementOperation.toBoolean(set.contains(operand
         .getValue(index, valueSlot))));
      }
   }

   /**
    * Example: values A, B, A with flags true, false, false give {A}; inverse({A}) then flags rows
    * 0 and 2.
    */
   public final Object operate()
   {
      Set result;
      result = new HashSet();
      for (int index = 0; index < operand.getRowCount(); ++index)
      {
         // Duplicate values across flagged rows collapse into one set entry.
         if ((Boolean)operand.getValue(index, flagSlot)) result.add(operand.getValue(index,
         valueSlot));
      }
      return result;
   }
}
