/*
 * Callback interface with one method that receives an AbstractTableColumn.
 */
package unnamed;

public interface EventHandler
{
    void handle( AbstractTableColumn column );
}
