package portal.publishers;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of values by index that callers read and write as values: an {@link IndexedList}
 * under the names some callers use.
 */
public interface ListPublisher extends IndexedList {

    /** Same as {@link #getItem}. */
    default Object getValueAt(int index) {
        return getItem(index);
    }

    /** Same as {@link #setItem}. */
    default boolean setValueAt(int index, Object value) {
        return setItem(index, value);
    }

    /** Same as {@link #getRowCount}. */
    default int getValueCount() {
        return getRowCount();
    }

    /** @return The values, in index order. */
    default List getValues() {
        List values = new ArrayList();
        for (int i = 0, n = getRowCount(); i < n; i++) {
            values.add(getItem(i));
        }
        return values;
    }
}
