package unnamed;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A table column for selecting circuit ranges.
 */
public final class CircuitColumn extends AbstractTableColumn
{
  private final ComboBoxCellEditor editor;
  private final TableCellRenderer renderer = new CircuitTableCellRenderer(this);
  final ComboBoxCellRenderer rowModel;

  /**
   * @param label - the column identifier
   * @param attribute - the attribute we are manipulating
   * @param table - the table the editor belongs to
   * @param source - the publisher handed to the base column
   * @param autoSize - passed on to the cell editor
   */
  public CircuitColumn(final String label,
                       final portal.publishers.Attribute attribute,
                       final JTable table,
                       final portal.publishers.Publisher source,
                       final boolean autoSize)
  {
    super(label, attribute, source);

    // Starts the column at 70 pixels wide.
    setPreferredWidth(70,false);

    final CircuitListCellRenderer cellRenderer;
    // The same list renderer draws both the table cell and the editor's drop-down entries.
    rowModel = new ComboBoxCellRenderer(cellRenderer = new CircuitListCellRenderer());
    // The editor starts with no options; CandidateRangeProvider supplies them for the table.
    editor = new ComboBoxCellEditor(new Object[0],cellRenderer,autoSize);
    editor.setOptionProvider(new CandidateRangeProvider(this,table));
  }

// valid circuit ranges are widened to their longest form

  @Override
  public final Object convert(final Object object)
  {
    final portal.config.circuits.CircuitRange range;

    // Only a valid CircuitRange is widened; invalid ranges and all other values are returned
    // unchanged.
    if(object instanceof portal.config.circuits.CircuitRange)
      if((range=(portal.config.circuits.CircuitRange)object).isValid()) return range.makeLongest();
      else return(object);
    else return(object);
  }

  /**
   * Constructs the column with a constant source; the two flags are ignored.
   *
   * @param label - the column identifier
   * @param attribute - the attribute we are manipulating
   * @param table - the table the editor belongs to
   * @param dualOp - ignored
   * @param eh - ignored
   */
  public CircuitColumn(final String label, final portal.publishers.Attribute attribute,
                       final JTable table, final boolean dualOp, final boolean eh)
  {
    // Uses a constant true source and autoSize false, whatever the two flags are.
    this(label,attribute,table,new portal.publishers.Constant(IncrementOperation.toBoolean(true)),false);
  }

  public final TableCellEditor getEditor()
  { return editor; }

  public final TableCellRenderer getRenderer()
  { return renderer; }

  /**
   * Cells that hold no circuit range are drawn by the row model's renderer (guess).
   */
  public final boolean isDelegated(final Object value, final int row, final int col)
  { return !(value instanceof portal.config.circuits.CircuitRange); }

  /**
   * A cell is selectable only if its value is usable and the base column also allows selection.
   */
  public final boolean isSelectable(final Object object, final int row, final int col)
  { return isUsable(object) && super.isSelectable(object, row, col); }

// a circuit range without room for at least one circuit cannot be selected

  static boolean isUsable(final Object value)
  {
    final portal.config.circuits.CircuitRange cp;

    // Non-CircuitRange values are always usable; a range needs a maximum size of at least 1.
    return !(value instanceof portal.config.circuits.CircuitRange)||
           ((cp=(portal.config.circuits.CircuitRange)value).getMaxSize()>=1);
  }
}
