package unnamed;

/**
 * Supplies rows by start index and length.
 */
public interface RowSource5 
{
	Object[] fetchRows(int start, int len);
}
