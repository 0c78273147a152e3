package portal.publishers;

/**
 * A list whose items can be added and removed, up to a maximum size.
 */
public interface EditableList extends IndexedList {

    /** Appends an item. */
    void add(Object item);

    /** Removes the item at an index. */
    void removeAt(int index);

    /** @return The largest number of items the list can hold. */
    int getMaxSize();
}
