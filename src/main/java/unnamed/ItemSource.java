/*
 * Contract for an object that hands out a collection of items.
 */
package unnamed;

import java.util.Collection;

public interface ItemSource
{
    Collection getItems();
}
