package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;

/**
 * This class manages listeners for multiple publishers.
 * 
 */
public final class ObserverGroup
{
  /**
   * Collection of events to chain.
   */
  private final List listeners     = new ArrayList();

  /**
   * Tells all our listeners that the specified publisher has updated its value.
   * @param publishers Publisher supplier.
   */
  public final void fireUpdate(PublisherHolder publishers)
  {
    // Listeners are notified in the order they were subscribed.
    for (Iterator it = listeners.iterator(); it.hasNext();) {
      ((EventDispatcher)it.next()).dispatch(publishers);
    }

  }

  /**
   * Starts listening to the specified value publishers. When the specified
   * value changes, this collection's client listeners will be notified as well.
   * @param publishers Publisher supplier.
   * @param resolutionKey Name of publisher to listen from.
   * @param vals Publishers to listen into.
   */
  public final void subscribe(PublisherHolder publishers,
      ModelKey resolutionKey, Attribute... vals)
  {
    // The resolved publisher must be a ColumnTable, or the cast throws ClassCastException.
    ColumnTable table = (ColumnTable)publishers.resolve(resolutionKey);
    // One cell per row and per attribute, so 3 rows and 2 attributes add 6 listeners. Rows added
    // to the table later are not covered, and an empty table or attribute list adds none.
    for (int row = 0; row < table.getRowCount(); row++)
    {
      for (int index = 0, length = vals.length; index < length; index++)
      {
        Attribute val = vals[index];
        // Nothing is removed from the list, so subscribing again adds duplicate listeners.
        listeners.add(new ValueCell(this, resolutionKey, table, row, val));
      }

    }

  }

  public final String toString()
  {
    return listeners.toString();
  }
}
