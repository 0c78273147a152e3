/*
 * Defines a table schema that wraps a source table and adds a message column. A row's message list
 * holds a critical SeverityMessage when the row's arbiter group appears in more than one separate
 * run of rows. getRows first counts runs in the source's current order, then sorts the source with
 * ArbiterRowOrder, builds one Row per source row and reverses the list. transformRows points rows
 * back at source indexes in that same reversed order. wrapWithRows feeds a new RowDataBuilder to a
 * CombinedTable.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.BundleTable;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.LocalKey;
import portal.publishers.Row;
import portal.publishers.CombinedTable;
import portal.publishers.TableSchema;

import unnamed.AttributeKeys;
import unnamed.SeverityMessage;

import wmt.common.framework.AlarmSeverity;

import syviza.definition.ArbiterGroup;
import syviza.definition.ProtocolDefinitions;

public final class RowDataBuilder implements TableSchema {
   private final ColumnTable source;
   /**
    * Each row's value in this column is a List of SeverityMessage, which is empty when the row's
    * group is not duplicated.
    */
   public static final Attribute messageColumn = new LocalKey(false);

   private RowDataBuilder(ColumnTable source) {
      this.source = source;
   }

   public final Attribute[] getColumnKeys() {
      return new Attribute[]{ProtocolDefinitions.ARBITER_GROUP, ProtocolDefinitions.ARBITER_ENTRY, SchedulerPanel.defaultKey, messageColumn};
   }

   public final Dependency[] getRowDefinitions() {
      return new Dependency[]{this.source};
   }

   public final List getRows() {
      HashSet duplicated = new HashSet();
      ArbiterGroup[] groups;
      // Only this one group is checked for repeated runs.
      int count = (groups = new ArbiterGroup[]{ArbiterGroup.Shaped_Deficit_Weighted_Round_Robin_Group_1}).length;

      // Groups that appear in more than one separate run of rows
      for(int index = 0; index < count; ++index) {
         ArbiterGroup group = groups[index];
         if(this.countOccurrences(group) > 1) {
            duplicated.add(group);
         }
      }

      // Sorting happens after counting, so runs are counted in the order the source arrived in.
      ArbiterRowOrder.INSTANCE.sort(this.source);
      ArrayList rows = new ArrayList();

      for(int row = 0; row < this.source.getRowCount(); ++row) {
         ArrayList messages = new ArrayList();
         // The message text is the localized prefix, then the group's name, then the localized
         // suffix.
         if(duplicated.contains(this.source.getValue(row, ProtocolDefinitions.ARBITER_GROUP))) {
            messages.add(new SeverityMessage(AttributeKeys.DUPLICATE_GROUP_PREFIX.format(false, new String[0]) + ((ArbiterGroup)this.source.getValue(row, ProtocolDefinitions.ARBITER_GROUP)).getName() + AttributeKeys.DUPLICATE_GROUP_SUFFIX.format(false, new String[0]), AlarmSeverity.CRITICAL));
         }

         rows.add(new Row(this.source, row).set(messageColumn, messages));
      }

      // After reversing, the last sorted source row comes first; transformRows reverses again
      // before pointing rows at source indexes.
      Collections.reverse(rows);
      return rows;
   }

   private int countOccurrences(ArbiterGroup group) {
      int count = 0;
      ArbiterGroup previous = null;

      for(int row = 0; row < this.source.getRowCount(); ++row) {
         ArbiterGroup current;
         // A run starts whenever the group differs from the previous row's group. Example: groups
         // G, G, H, G give two runs of G, so the count is 2 and G is flagged.
         if(previous != (current = (ArbiterGroup)this.source.getValue(row, ProtocolDefinitions.ARBITER_GROUP)) && group == current) {
            ++count;
         }

         previous = current;
      }

      return count;
   }

   public final List transformRows(List rows) {
      List reversed;
      // A reversed copy is used, so the caller's list keeps its order. The rows must number at
      // least the source's row count, because each one up to that count is read.
      Collections.reverse(reversed = new ArrayList(rows));

      for(int row = 0; row < this.source.getRowCount(); ++row) {
         ((Row)reversed.get(row)).setRow(this.source, row);
      }

      return null;
   }

   public final Integer getRowLimit() {
      return null;
   }

   public static BundleTable wrapWithRows(BundleTable table) {
      return new CombinedTable(new RowDataBuilder(table));
   }
}
