/*
 * Row window over a replaceable list whose window always spans the whole list, from 0 to its size.
 * setItems swaps in the given list without copying it and then runs an ActionInvoker over every
 * registered listener, so listeners learn of each replacement.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemList implements RowWindow {

    public final void setItems(List l) {
        items = l;
        listeners.forEachValue(new ActionInvoker());
    }

    public final Object getElement(int i) {
        return items.get(i);
    }

    public final int size() {
        return items.size();
    }

    public final int getStartIndex() {
        return 0;
    }

    public final int getEndIndex() {
        return size();
    }

    public final void addListener(Notifiable callback2) {
        listeners.add(0, callback2);
    }

    public final void removeListener(Notifiable callback2) {
        listeners.remove(callback2);
    }

    public final boolean hasListeners() {
        return listeners.size() != 0;
    }

    private final SortedSetMap listeners = new SortedSetMap();
    private List items = new ArrayList();

}
