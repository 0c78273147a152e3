package unnamed;

/**
 * Supplies the values a table cell (column, row) may take.
 */
public interface CellOptionSource 
{
	Object[] fetchRows(int start, int len);
}
