package unnamed;

/**
 * Handles a change for one table cell reference.
 */
public interface ChangeHandler3 {

	public void handle (TableCellRef token);

}
