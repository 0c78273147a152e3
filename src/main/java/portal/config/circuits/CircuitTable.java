package portal.config.circuits;

import portal.publishers.Attribute;
import portal.publishers.Publisher;

import unnamed.ColumnModel;
import unnamed.CellOptionSource;

/**
 * Table model for circuit endpoint columns.
 */
public final class CircuitTable extends ColumnModel
{
  /**
   * Constructs a new Circuit Table model.
   * @param rows The source of this model.
   * @param name Column Name.
   * @param key The key in the source of this column.
   */
  public CircuitTable(CellOptionSource rows, String name, Attribute key, Object[] ids, Publisher selectionDependency)
  {
    super(rows, name, key, new EndpointCellRenderer(), ids, selectionDependency);
  }

  public boolean accepts(Object value, int row, int column)
  {
    // A not-connectable endpoint is refused before the default check, whatever that check would
    // allow.
    if (value instanceof CircuitEndpoint && ((CircuitEndpoint)value).isNotConnectable())
    {
      return false;
    }
    return super.accepts(value, row, column);
  }
}
