/*
 * A single-method contract for objects that can be told to refresh themselves.
 */
package unnamed;

public abstract interface Refreshable
{
  public abstract void refresh();
}
