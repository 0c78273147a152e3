/*
 * Decides whether a column is shown for a table row, given a Pair of the row's Cell and the
 * column's Attribute. The strict flag, set at construction, limits ports that have no side to
 * their key columns.
 */
package portal.config.ethernet.qos;

import java.util.Arrays;

import portal.publishers.Attribute;
import portal.publishers.Cell;

import unnamed.Applicability;
import unnamed.Pair;
import unnamed.Slot;

import syviza.definition.ProtocolDefinitions;

final class ColumnVisibilityFilter implements Applicability {
   private boolean strict;

   ColumnVisibilityFilter(boolean strict) {
      this.strict = strict;
   }

   /**
    * Example in non-strict mode: PORT_ONLY_COLUMN is shown only when the slot's isPort() is true,
    * and every other column is shown.
    */
   public final boolean applies(Object value) {
      boolean result;
      defaultVisible: {
         computed: {
            Pair pair = (Pair)value;
            ColumnVisibilityFilter filter = this;
            Cell cell = (Cell)pair._x;
            Attribute column = (Attribute)pair._y;
            Slot slot = (Slot)cell.get(EthernetPortConfigs.PORT_KEY);
            // In strict mode a port without a side only shows its key columns
            if (filter.strict && slot.isPort() && !slot.hasSide()) {
               Attribute[] keyColumns = new Attribute[]{EthernetPortConfigs.PORT_KEY, ProtocolDefinitions.CORE_COLUMN, EthernetPortConfigs.TYPE_KEY};
               result = Arrays.asList(keyColumns).contains(column);
               break computed;
            }

            // Any column other than PORT_ONLY_COLUMN is visible at this point, and the labelled
            // break jumps to the final return.
            if (!ProtocolDefinitions.PORT_ONLY_COLUMN.equals(column)) {
               result = true;
               break defaultVisible;
            }

            result = slot.isPort();
         }

         // Both exits return the same computed value; the labelled blocks only choose which return
         // is reached.
         if (result) {
            result = true;
            return result;
         }

         result = false;
         return result;
      }

      if (result) {
         result = true;
         return result;
      } else {
         result = false;
         return result;
      }
   }
}
