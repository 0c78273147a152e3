package portal.publishers;

import unnamed.Notifiable;

/**
 * Callback for notifying a composite table of changes in its parts.
 */
public class TableListener implements Notifiable {
    private CompositeTable owner;

    /**
     * Instantiates a change notifier for a given composite table.
     * @param owner the dependent table.
     */
    TableListener(final CompositeTable owner) {
        this.owner = owner;
    }

    /**
     * Listens for changes in the underlying parts and flushes the cell of
     * the composite table.
     */
    public final void execute() {
        // Only the cell's listeners are flushed; no data is recomputed here.
        owner.cell.flush();
    }

    public TableListener() {}

	/**
	 * Creates an operation for extracting a column value.
	 * @param source the input table.
	 * @param column the desired column.
	 * @return a publisher for the column value.
	 */
	public static Publisher createCell(final ColumnTable source, final Attribute column) {
		// The result reads the given column from row 0 of the source.
		ColumnList accessor = new ColumnList(source, column);

		// Return cell
		return new OperationExpression(new RowAccessor(source, 0), new FirstValueOperator(accessor));
	}
}
