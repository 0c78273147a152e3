package wmt.common.components;

/**
 * Defines a factory for client-types requiring an implementation of {@code
 * TableViewModel}.
 */
public final class TableViews {
  /**
   * Holds only static methods and is never instantiated.
   */
  private TableViews() {
  }

  /**
   * Constructs selection-aware TableView to establish data access.
   *
   * @param source interface to data presentation
   *
   * @return {@code TableViewModel} instance describing view
   */
  public static synchronized TableViewModel createTableView(TableDataSource source) {
    // Synchronized, so concurrent callers create views one at a time; each call returns a new
    // model bound to the source.
    return new SelectionTableModel(source);
  }
}
