/*
 * Presents the leading rows of a fixed-size source table as a growable list: rowCount source rows
 * are in use, and the rest hold values from the store. Reads, writes, columns and state pass
 * straight through to the source. addRow, addEmptyRow and removeRow move the rowCount boundary
 * inside a TransactionManager begin/end pair and fire a change on the events publisher.
 * sourceChanged rebuilds that state from the source: it packs the rows the store does not match to
 * the top, resets the rest, and publishes the moved values.
 */
package portal.publishers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Notifiable;
import unnamed.LocalizedException;
import unnamed.TransactionManager;

public final class BufferedTable implements BundleTable {
  public final Object getValue(final int row, final Attribute column) {
    return(source.getValue(row, column));
  }

  public final boolean setValue(final int row, final Attribute column, final Object _new) {
    return(source.setValue(row, column, _new));
  }

  public final void addRow(final Row _values) {
    // Capacity is the source's row count; once every source row is in use, the add throws with
    // that count.
    if (rowCount >= source.getRowCount()) {
        throw new LocalizedException(source.getRowCount());
    }

    TransactionManager.begin();

    try {
        // rowCount is read before it is incremented, so the row binds to the first unused source
        // index; e.g. with 2 rows in use, it binds to index 2 and rowCount becomes 3.
        _values.setRow(new BundleEntry(source,
                                       rowCount++));
        events.fireChanged();
    } finally {
        // end runs in finally, so the transaction closes even when setRow or fireChanged throws.
        TransactionManager.end();
    }
  }

  public final void addEmptyRow() {
    if (rowCount >= source.getRowCount()) {
        throw new LocalizedException(source.getRowCount());
    }

    TransactionManager.begin();

    try {
        final BundleEntry  _cell = new BundleEntry(source,
                                                           rowCount++);

        // Fills the new row from store.fetch; a column for which fetch returns null keeps whatever
        // the source row already held.
        for (Attribute m : columns) {
            final Object _fill = store.fetch(m);

            if (_fill != null) {
                _cell.put(m,
                          _fill);
            }
        }

        events.fireChanged();
    } finally {
        TransactionManager.end();
    }
  }

  /**
   * Removes the row at <code>row_index</code>, shifting the rows below it up and
   * refilling the freed last row from the store.
   *
   * @param row_index the row to remove
   */
  public final void removeRow(final int row_index) {
    TransactionManager.begin();

    try {
        // The shift runs up to the last source row, not just to rowCount, and moves only writable
        // columns; e.g. with 4 source rows, removing row 1 copies row 2 into 1 and row 3 into 2.
        for (int i = row_index; i < (source.getRowCount() - 1); i++) {
            final int _next = i + 1;

            for (Attribute m : columns) {
                if (m.isWritable()) {
                    final Object _fill = source.getValue(_next, m);
                    source.setValue(i, m, _fill);
                }
            }
        }

        // After the decrement, rowCount indexes the old last used row, and that row is refilled
        // with the non-null store.lookup values of its writable columns.
        rowCount--;

        for (Attribute m : columns) {
            final Object _fill;

            if ((m.isWritable()) && ((_fill = store.lookup(m)) != null)) {
                source.setValue(rowCount, m, _fill);
            }
        }

        events.fireChanged();
    } finally {
        TransactionManager.end();
    }
  }

  /**
   * Resets a row to store values: each writable column whose store.lookup is non-null is written,
   * and the other columns are left as they are.
   */
  private final void copyRow(final int _row) {
    for (int i = 0; i < columns.length; i++) {
        final Attribute column = columns[i];
        final Object       value  = store.lookup(column);

        if (column.isWritable() &&
            (value != null)) {
            source.setValue(_row,
                        column,
                        value);
        }
    }
  }

  /**
   * True when the store matches every column of the row except INSTANCE_COLUMN; sourceChanged
   * counts such rows as free and leaves them out of the packed rows.
   */
  final boolean matches(final int _row) {
    for (int i = 0; i < columns.length; i++) {
        final Attribute m = columns[i];

        if (!ColumnTable.INSTANCE_COLUMN.equals(m) &&
            !store.matches(m,
                                     source.getValue(_row,
                                                      m))) {
            return(false);
        }
    }

    return(true);
  }

  private final Map replaceRow(final int source_row, final int _row) {
      // Copies the writable values of _row into source_row and returns them by column
    final Map replaced = new HashMap();

    for (int i = 0; i < columns.length; i++) {
        final Attribute m = columns[i];

        if (m.isWritable()) {
            final Object _old   = source.getValue(_row, m);
            final Object _new   = source.getValue(source_row, m);

            replaced.put(m,
                         _old);

            // A value is written only when it differs from the one in source_row; _new is
            // dereferenced, so a null in source_row throws here.
            if (!_new.equals(_old)) {
                source.setValue(source_row,
                                m,
                                _old);
            }
        }
    }

    return(replaced);
  }

  /**
   * Reports the source's columns, which can differ from the columns field when the table was built
   * from a Row.
   */
  public final Attribute[] getColumns() {
    return(source.getColumns());
  }

  public final int getRowCount() {
    return(rowCount);
  }

  /**
   * Maximum number of rows, which is the source's total row count.
   */
  public final int getMaxSize() {
    return(source.getRowCount());
  }

  public final boolean isBound() {
    return(events.isBound());
  }

  public final boolean isReadOnly() {
    return(source.isReadOnly());
  }

  public final Diagnostics getState() {
    return(source.getState());
  }

  public final void addListener(final Notifiable _l) {
    events.addListener(_l);
  }

  public final void removeListener(final Notifiable _l) {
    events.removeListener(_l);
  }

  public final boolean hasListeners() {
    return(events.hasListeners());
  }

  // Moves the rows that differ from the store's defaults to the top and resets the rest
  static void sourceChanged(final BufferedTable table) {
    // When the source is unbound, the publisher is only invalidated and rowCount keeps its old
    // value.
    if (table.source.isBound()) {
        TransactionManager.begin();

        try {
            int i = 0;
            final List moved = new ArrayList();
            final List used_rows = new ArrayList();

            // Example: with 4 source rows where rows 1 and 3 are not matched, used_rows is [1,3];
            // row 1 moves to 0, row 3 moves to 1, rows 2 and 3 are reset and rowCount becomes 2.
            for (int row = 0; row < table.source.getRowCount(); row++) {
                if (!table.matches(row)) {
                    used_rows.add(new Integer(row));
                }
            }

            // The k-th used index is never below k, so a target row is always free or already read
            // before it is overwritten.
            for (Integer index : (List<Integer>) used_rows) {
                moved.add(table.replaceRow(i, index.intValue()));
                i++;
            }

            for (int row = i; row < table.source.getRowCount(); row++) {
                table.copyRow(row);
            }

            table.rowCount = i;
            // Publishes the per-column maps from replaceRow, one map for each kept row, in row
            // order.
            table.events.setValue(moved);
        } finally {
            TransactionManager.end();
        }
    } else {
        table.events.invalidate();
    }
  }

  /**
   * Uses all of the source's columns and a DefaultKeyedStore.
   */
  public BufferedTable(final ColumnTable             source) {
    this(source,
         source.getColumns(),
         new DefaultKeyedStore());
  }

  public BufferedTable(final ColumnTable             source,
                       final KeyedStore     store) {
    this(source,
         source.getColumns(),
         store);
  }

  public BufferedTable(final ColumnTable             source,
                       final Row row) {
    // Takes the columns from the row and uses the row itself, wrapped in a RowKeyedStore, as the
    // store.
    this(source,
         row.getColumns(),
         new RowKeyedStore(row));
  }

  private BufferedTable(final ColumnTable             source,
                        final Attribute[]      columns,
                        final KeyedStore     store) {
    this.columns = columns;
    this.store = store;
    this.source  = source;
    // Links the events publisher to the source through a BufferedTableListener for this table.
    this.events.attach(this.source, new BufferedTableListener(this));
  }

  /**
   * Columns that the store is consulted for when rows are filled, matched or moved.
   */
  private final Attribute[]  columns;
  final ColumnTable          source;
  private final KeyedStore store;
  /**
   * Number of leading source rows in use, from 0 up to source.getRowCount(); sourceChanged sets it
   * directly.
   */
  int rowCount;
  /**
   * Carries the change notices to listeners through fireChanged, setValue and invalidate.
   */
  final SimplePublisher events = new SimplePublisher();

}
