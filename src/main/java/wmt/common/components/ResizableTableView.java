/*
 * Extends TableSelectionView with adding and removing entries, minimum and maximum entry counts,
 * and checks for whether adding or removing is allowed.
 */
package wmt.common.components;

public abstract interface ResizableTableView
  extends TableSelectionView
{
  public abstract int getMinimumEntries();
  
  public abstract void addEntry();
  
  public abstract void removeEntry();
  
  public abstract int getMaximumEntries();
  
  public abstract boolean canAddEntry();
  
  public abstract boolean canRemoveEntry();
}
