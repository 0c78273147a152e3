/*
 * A Swing list model that keeps its items in a DefaultListModel and fires one contents-changed
 * event after each bulk add or clear.
 */
package unnamed;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListModel;

/**
 * List model backed by a DefaultListModel.
 */
final class ObjectListModel
  extends AbstractListModel
{

  DefaultListModel items = new DefaultListModel();

  public ObjectListModel(final TributaryPanel dialog)
  {
  }

  public int getSize()
  {
    return items.size();
  }

  public Object getElementAt(final int index)
  {
    // Copies the whole list to an array on every lookup; an index out of range throws.
    return items.toArray()[index];
  }

  public void addItems(Object[] newItems)
  {
    for (int i = 0; i < newItems.length; i++)
    {
      items.addElement(newItems[i]);
    }
    fireContentsChanged(this, 0, getSize());
  }

  public void clearItems()
  {
    items.clear();
    fireContentsChanged(this, 0, getSize());
  }
}
