/*
 * Joins several ColumnTables row by row. getRows builds one Row per row of the first table from
 * the key attributes, then fills it from each further table that has a row at that index, so the
 * first table decides the row count. transformRows writes each row's key values into every table
 * at that row's list index. Tables too short for a row get a console message instead, and the
 * method returns null. Column and row definitions are the arrays given to the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Row;
import portal.publishers.TableSchema;
import syviza.definition.ObjectDef;

/**
 * Builds rows from the source tables and writes the rows' values back to them.
 */
final class ScopeSynchronizer implements TableSchema {
   private ObjectDef[] columns;
   private ColumnTable[] sources;
   private Attribute[] keys;

   ScopeSynchronizer(SubScopePublisherFactory factory, ObjectDef[] columns, ColumnTable[] sources, Attribute[] keys) {
      this.columns = columns;
      this.sources = sources;
      this.keys = keys;
   }

   public final Attribute[] getColumnDefinitions() {
      return this.columns;
   }

   public final Dependency[] getRowDefinitions() {
      return this.sources;
   }

   public final List getRows() {
      List rows = new ArrayList();

      // sources must hold at least one table, since the first table is read here for the row
      // count.
      for(int currentRow = 0; currentRow < this.sources[0].getRowCount(); ++currentRow) {
         Row row = new Row(this.sources[0], currentRow, this.keys);
         rows.add(row);

         for(int currentTable = 1; currentTable < this.sources.length; ++currentTable) {
            if (this.sources[currentTable].getRowCount() > currentRow) {
               row.setRow(this.sources[currentTable], currentRow);
            }
         }
      }

      return new ArrayList(rows);
   }

   public final List transformRows(List rowList) {
      for(int i = 0; i < rowList.size(); ++i) {
         Row row = (Row)rowList.get(i);
         ColumnTable[] tables;
         int tableCount = (tables = this.sources).length;

         for(int tableIndex = 0; tableIndex < tableCount; ++tableIndex) {
            ColumnTable table = tables[tableIndex];
            Attribute[] rowKeys;
            int keyCount = (rowKeys = this.keys).length;

            for(int keyIndex = 0; keyIndex < keyCount; ++keyIndex) {
               Attribute key = rowKeys[keyIndex];
               if (table.getRowCount() > i) {
                  // Only key attributes are written back; table row i takes its values from the
                  // i-th Row of the list.
                  table.setValue(i, key, row.get(key));
               } else {
                  System.out.println("ScopeSynchronizer::getTable");
               }
            }
         }
      }

      return null;
   }

   public final Integer getRowLimit() {
      return null;
   }
}
