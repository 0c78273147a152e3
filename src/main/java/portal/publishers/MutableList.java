package portal.publishers;

/**
 * A list of items by index that items can be added to and removed from.
 */
public interface MutableList extends IndexedList {

    /** Appends an item. */
    void addItem(Object value);

    /** Removes the item at the index. */
    void removeItem(int index);
}
