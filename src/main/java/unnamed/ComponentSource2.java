/*
 * Interface exposing a settable ConfigState array, a port mode Status and an int looked up by
 * index.
 */
package unnamed;

public abstract interface ComponentSource2
{
  public abstract void setItems(ConfigState[] items);
  
  public abstract ConfigState[] getItems();
  
  public abstract Status getPortMode();
  
  public abstract int getItemAt(int index);
}
