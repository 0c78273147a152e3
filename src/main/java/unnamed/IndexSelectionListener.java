/*
 * Callback contract that receives the integer index of a selection.
 */
package unnamed;

public interface IndexSelectionListener 
{
	abstract void onIndexSelected( int index );
}
