/*
 * Callback interface whose single refresh method takes no arguments and returns nothing.
 */
package unnamed;

public interface RequestCompletionListener
{

	public abstract void refresh();
}
