/*
 * Holds a fixed list of queue numbers for one table column and applies it to, or matches it
 * against, a ColumnTable row by row. applies is true only when the table has exactly as many rows
 * as there are values and each row's Decimal in the column has the same int value. apply writes
 * each value back as a Decimal. save joins the values with commas under a localized preference
 * key. A static block creates four columns with a ValueListFactory preset each: three use queues 0
 * to 7 and one uses the repeated list.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.LocalKey;

import unnamed.Applicator;
import unnamed.AttributeKeys;
import unnamed.Decimal;
import unnamed.Integers;

public final class QueueSetting implements Applicator {
   /**
    * This is a private copy filled at construction, so later changes to the caller's list do not
    * affect this setting.
    */
   private final List values;
   private final Attribute column;
   public static final Attribute queueColumn = new LocalKey(true);
   public static final Attribute expandedQueueColumn = new LocalKey(true);
   public static final Attribute alternateQueueColumn = new LocalKey(true);
   public static final Attribute namedQueueColumn;
   public static final ValueListFactory queuePreset;
   public static final ValueListFactory expandedQueuePreset;
   public static final ValueListFactory alternateQueuePreset;
   public static final ValueListFactory namedQueuePreset;
   public static final String queueKey;
   private static boolean assertionsDisabled;
   private static Class componentClass;

   /**
    * The elements must be Integer, because applies and apply cast each one.
    */
   public QueueSetting(Attribute column, List values) {
      this.values = new ArrayList();
      this.column = column;
      this.values.addAll(values);
   }

   // Each of the eight queues repeated eight times
   private static List buildQueueList() {
      ArrayList queues = new ArrayList();

      // The list length is NUM_QUEUES times 8, in ascending queue order: eight zeros, then eight
      // ones, and so on.
      for(int queue = 0; queue < PolicerSettings.NUM_QUEUES; ++queue) {
         for(int repeat = 0; repeat < 8; ++repeat) {
            queues.add(Integers.boxInteger(queue));
         }
      }

      return queues;
   }

   /**
    * This is the varargs form the presets use; like the public constructor, it copies the values
    * into a new list.
    */
   private QueueSetting(Attribute column, Integer... values) {
      this.values = new ArrayList();
      this.column = column;
      this.values.addAll(Arrays.asList(values));
   }

   public final void save(Preferences preferences) {
      String key = AttributeKeys.QUEUE_PREF_KEY.format(false, new String[0]);
      List values = this.values;
      StringBuffer buffer = new StringBuffer();
      // Example: values [0, 1, 2] are saved as "0,1,2". With no values, nothing is appended before
      // the put.
      if (values.size() > 0) {
         buffer.append(values.get(0));

         for(int index = 1; index < values.size(); ++index) {
            buffer.append(",");
            buffer.append(values.get(index));
         }
      }

      preferences.put(key, buffer.toString());
   }

   public final boolean applies(Object target) {
      ColumnTable table = (ColumnTable)target;
      QueueSetting setting = this;
      // A row-count mismatch ends the match before any cell is read, which lets the loop index the
      // values by row.
      if(table.getRowCount() != setting.values.size()) return false;
      for(int row = 0; row < table.getRowCount(); ++row) {
         // These null checks run only when assertions are enabled for this class.
         if(!assertionsDisabled && table.getValue(row, setting.column) == null) throw new AssertionError("data null " + setting.column + " in " + table.getColumns());

            if(!assertionsDisabled && setting.values.get(row) == null) {
               throw new AssertionError("queue null");
            }

         // The stored Decimal's intValue is compared with the stored Integer, and the first row
         // that differs returns false.
         if (((Decimal)table.getValue(row, setting.column)).intValue() != ((Integer)setting.values.get(row)).intValue()) {
            return false;
         }
      }

      return true;
   }

   public final void apply(Object target) {
      ColumnTable table = (ColumnTable)target;
      QueueSetting setting = this;
      // The row count must equal the number of values; this is checked only when assertions are
      // enabled.
      if(!assertionsDisabled && table.getRowCount() != setting.values.size()) throw new AssertionError();
      for(int row = 0; row < table.getRowCount(); ++row) {
         // Row i receives values[i] wrapped in a new Decimal.
         table.setValue(row, setting.column, new Decimal(((Integer)setting.values.get(row)).intValue()));
      }

   }

   static {
      Class type;
      // The class object is found through an empty array's component type and cached. It is then
      // asked whether assertions are enabled, and the answer controls the checks in applies and
      // apply.
      if((type = componentClass) == null) {
         QueueSetting[] empty = new QueueSetting[0];
         type = empty.getClass().getComponentType();
         componentClass = type;
      }
      assertionsDisabled = !type.desiredAssertionStatus();
      namedQueueColumn = new LocalKey(AttributeKeys.QUEUE_COLUMN_NAME.format(false, new String[0]), true);
      // queuePreset, alternateQueuePreset and namedQueuePreset all hold queues 0 to 7 in order,
      // each on its own column. expandedQueuePreset uses buildQueueList.
      queuePreset = new ValueListFactory(queueColumn, new QueueSetting(queueColumn, Integers.boxInteger(0), Integers.boxInteger(1), Integers.boxInteger(2), Integers.boxInteger(3), Integers.boxInteger(4), Integers.boxInteger(5), Integers.boxInteger(6), Integers.boxInteger(7)));
      expandedQueuePreset = new ValueListFactory(expandedQueueColumn, new QueueSetting(expandedQueueColumn, buildQueueList()));
      alternateQueuePreset = new ValueListFactory(alternateQueueColumn, new QueueSetting(alternateQueueColumn, Integers.boxInteger(0), Integers.boxInteger(1), Integers.boxInteger(2), Integers.boxInteger(3), Integers.boxInteger(4), Integers.boxInteger(5), Integers.boxInteger(6), Integers.boxInteger(7)));
      namedQueuePreset = new ValueListFactory(namedQueueColumn, new QueueSetting(namedQueueColumn, Integers.boxInteger(0), Integers.boxInteger(1), Integers.boxInteger(2), Integers.boxInteger(3), Integers.boxInteger(4), Integers.boxInteger(5), Integers.boxInteger(6), Integers.boxInteger(7)));
      // This is the same localized text that EthernetConfigPanel uses as its selector title.
      queueKey = AttributeKeys.QUEUE_LABEL.format(false, new String[0]);
   }
}
