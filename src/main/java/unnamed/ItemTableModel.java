/*
 * Adapts a report panel's model to a Swing table. Column 0 holds the row values that pass the
 * panel's row filter, and each further column shows one available controllable. Rows are grouped
 * under header rows, one inserted before the first row of each new display name, so a table row
 * index is mapped back to a data index by subtracting the headers above it. Only the column-name
 * list is cached: row and column lookups rescan the model on each call, and refresh notifies
 * listeners, flagging a structure change when the visible column names differ.
 */
package unnamed;

import java.util.ArrayList;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import portal.publishers.ValueConstants;

final class ItemTableModel implements TableModel {
   int rowCount;

   private final SortedSetMap listeners;
   private ArrayList cachedColumns;
   private ReportTablePanel owner;
   private static Class cellClass;
   private static Class rowClass;

   public ItemTableModel(ReportTablePanel reportTablePanel) {
      this.owner = reportTablePanel;
      this.listeners = new SortedSetMap();
      this.cachedColumns = null;
      this.rowCount = 0;
   }

   public final void refresh() {
      boolean fireTypeChanged = false;

	  // The structure flag passed to listeners is raised on the first refresh and whenever the
	  // names or order of the available controllables change.
	  if(this.cachedColumns == null || !this.cachedColumns.equals(this.collectVisibleNames())) {
         this.cachedColumns = new ArrayList();
         this.cachedColumns.addAll(this.collectVisibleNames());
         fireTypeChanged = true;
      }

      this.listeners.forEachValue(new RowsChange(this, fireTypeChanged));
      this.rowCount = this.getRowCount();
   }

   public final int getColumnCount() {
      Controllable[] controllables = this.owner.model.getControllables();
      int invisibleControllables = 0;
      Controllable[] c = controllables;
      int len = controllables.length;

      for (int i = 0; i < len; i++) {
         Controllable item = c[i];
         if(!item.isAvailable()) {
            invisibleControllables++;
         }
      }

      // Adds 1 for the row-label column: 5 controllables with 2 unavailable give 4 columns.
      return controllables.length + 1 - invisibleControllables;
   }

   private ArrayList collectVisibleNames() {
      Controllable[] controllables = this.owner.model.getControllables();
      ArrayList names = new ArrayList();
      Controllable[] c = controllables;
      int len = controllables.length;

      for (int i = 0; i < len; i++) {
         Controllable item = c[i];
         if(item.isAvailable()) {
            names.add(item.getName());
         }
      }

      return names;
   }

   public final int getRowCount() {
      return this.visibleRows().length +
		  this.computeSpecialRows().size();
   }

   final boolean isSpecialRow(int rowNo) {
      return this.computeSpecialRows().contains(IntegerCache.valueOf(rowNo));
   }

   private int dataIndex(int rowIndex) {
      // Example: with header rows at 0 and 3, table row 4 has two headers before it and maps to
      // data index 2.
      return rowIndex - this.computeSpecialRows().headSet(IntegerCache.valueOf(rowIndex)).size();
   }

   // a header row is placed before the first row of each distinct name
   private SortedSet computeSpecialRows() {
	  TreeSet specialRows = new TreeSet();
	  TreeSet nameList = new TreeSet();
	  NamedItemSource regex = this.owner.rowSource.getItems();
      int rowIndex = 0;
      FormattedValue[] values = this.owner.model.getFormattedValues();
      int len = values.length;

      for (int i = 0; i < len; i++) {
         FormattedValue s = values[i];
         if(regex.matches(s.getText())) {
            String displayText = ReportTablePanel.displayNameOf(this.owner, s);
            // Only the first occurrence of a name gets a header; a name that reappears after a
            // different one gets no second header.
            if(!nameList.contains(displayText)) {
			   specialRows.add(IntegerCache.valueOf(rowIndex));
			   nameList.add(displayText);
			   // The extra increment reserves the header's own table row, so the data row that
			   // follows lands one index later. Names A, A, B give headers {0, 3} and data rows 1,
			   // 2 and 4.
			   rowIndex++;
            }

            rowIndex++;
         }
      }

      return specialRows;
   }

   private FormattedValue[] visibleRows() {
      ArrayList accept = new ArrayList();
      NamedItemSource regex = this.owner.rowSource.getItems();
      FormattedValue[] values = this.owner.model.getFormattedValues();
      int len = values.length;

      for (int i = 0; i < len; i++) {
         FormattedValue s = values[i];
         if(regex.matches(s.getText())) {
            accept.add(s);
         }
      }

      return (FormattedValue[])accept.toArray(new FormattedValue[0]);
   }

   public final boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
   }

   public final Class getColumnClass(int columnIndex) {
      if(columnIndex == 0) {
		 // Both classes are resolved once and kept in static fields; the component type of the
		 // empty array is FormattedValue here and Decimal below.
		 return rowClass == null ? (rowClass = (new FormattedValue[0]).getClass().getComponentType()) : rowClass;
	  } else {
		 return cellClass == null ? (cellClass = (new Decimal[0]).getClass().getComponentType()) : cellClass;
      }
   }

   public final Object getValueAt(int rowIndex, int columnIndex) {
      if(this.isSpecialRow(rowIndex)) {
		 // A header row shows the display text of the data row directly below it and leaves every
		 // other column empty.
		 return columnIndex == 0 ? this.rowAt(rowIndex + 1).getDisplayText() : null;
      } else {
         FormattedValue row = this.rowAt(rowIndex);
         if(columnIndex == 0) {
            return row;
         } else {
            Controllable[] controllables = this.owner.model.getControllables();
            int columnIndex1;
            // A visible column past the last available controllable yields the not-available
            // constant.
            if((columnIndex1 = this.columnIndex(columnIndex)) < controllables.length) {
               return controllables[columnIndex1].getPublisher(row);
            } else {
               return ValueConstants.notAvailable;
            }
         }
      }
   }

   private int columnIndex(int col) {
	  int accu = col - 1;
      int columnIndex = 0;
      Controllable[] controllables = this.owner.model.getControllables();

      // Counts down once per available controllable until col - 1 have been passed and the current
      // one is available. With availability [no, yes, no, yes], column 2 skips index 0, passes
      // index 1, skips index 2 and returns 3. Returns the array length when the column has no
      // match.
      while(accu != 0 || columnIndex < controllables.length && !controllables[columnIndex].isAvailable()) {
         if(columnIndex >= controllables.length) {
            return columnIndex;
         }

         if(controllables[columnIndex].isAvailable()) {
            --accu;
         }

         ++columnIndex;
      }

      return columnIndex;
   }

   public final FormattedValue rowAt(int rowIndex) {
      return this.isSpecialRow(rowIndex)?
		  this.visibleRows()[this.dataIndex(rowIndex + 1)]:
          this.visibleRows()[this.dataIndex(rowIndex)];
   }

   public final void setValueAt(Object value, int rowIndex, int columnIndex) {
      throw new UnsupportedOperationException();
   }

   public final String getColumnName(int columnIndex) {
	  return columnIndex == 0 ? AttributeKeys.nameHeader.toText(false, new String[0]):
         this.owner.model.getControllables()[this.columnIndex(columnIndex)].getName();
   }

   public final void addTableModelListener(TableModelListener listener) {
      this.listeners.add(0, listener);
   }

   public final void removeTableModelListener(TableModelListener listener) {
      this.listeners.remove(listener);
   }

   public final ColoredItem cellAt(int rowIndex, int columnIndex) {
      Controllable[] controllables = this.owner.model.getControllables();
      int i;
      // A column with no available controllable gets a new default ColorStyleHolder.
      return (i = this.columnIndex(columnIndex)) < controllables.length?
			controllables[i].getItem(this.rowAt(rowIndex)):
            new ColorStyleHolder();
   }
}
