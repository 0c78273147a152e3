/*
 * Callback that receives a TableCellRef to act on.
 */
package unnamed;

public interface CellBrowseHandler {

	public void handle (TableCellRef token);

}
