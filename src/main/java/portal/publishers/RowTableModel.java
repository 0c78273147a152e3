package portal.publishers;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema over a column table, exposing its columns and the table itself as the single row
 * definition.
 */
public final class RowTableModel implements TableSchema {
  public final Attribute[] getColumns2() {
    return rows.getColumns();
  }

  public final Dependency[] getRowDefinitions() {
    return (new Dependency[] {
      rows
    });
  }

  /**
   * Builds one Row per table index, leaving out each row the filter accepts.
   */
  public final List getRows() {
    final List all_rows = new ArrayList();

    for (int i = 0; i < rows.getRowCount(); i++) {
        final Row row = new Row(rows, i);

        if (listener.accepts(row)) {
            continue;
        }

        all_rows.add(row);
    }

    return(all_rows);
  }

  /**
   * Rebinds each given Row to its index in this table; always returns null.
   */
  public final List transformRows(final List rows) {
    for (int i = 0; i < rows.size(); i++) {
        final Row _new   = (Row) rows.get(i);
        final Row _label = _new;
        _label.setRow(this.rows, i);;
    }

    // When fewer rows were passed than the table holds, the next index has no Row, so nothing is
    // bound to it.
    if (rows.size() < this.rows.getRowCount()) {
        final Row _new   = (Row) null;
        final Row _label = _new;
        if (_label != null) _label.setRow(this.rows, rows.size());;
    }

    return(null);
  }

  /**
   * Null means no row limit is imposed.
   */
  public final Integer getRowLimit() {
    return null;
  }

  public RowTableModel(final ColumnTable rows,
                       final RowPredicate  listener) {
    this.rows     = rows;
    this.listener = listener;
  }

  private final ColumnTable rows;
  private final RowPredicate  listener;
}
