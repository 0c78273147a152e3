package wmt.common.components;

/**
 * Adapts a TableComponent to the TableDataSource interface; setting a value
 * reloads the table.
 */
final class ReadOnlyTableAdapter implements TableDataSource {
  private TableComponent backing;

  ReadOnlyTableAdapter(TableComponent assistant) {
    backing = assistant;
  }

  public final Object getValue(int x, int y) {
    return backing.computeValue(x, y);
  }

  /**
   * The value is ignored; any write only makes the backing table reload.
   */
  public final void setValue(Object v, int x, int y) {
    backing.reload();
  }

  public final boolean isEditable(int x, int y) {
    // Every cell reports editable, though writes only reload the table.
    return true;
  }
}
