package unnamed;

/**
 * Supplies rows by start index and length.
 */
public interface CellOptionSource 
{
	Object[] fetchRows(int start, int len);
}
