/*
 * Adapts a publisher whose value is a List into indexed item access. Reads index the current list
 * directly, while each change copies the list, edits the copy and passes it back through the
 * source's setValue, so the source receives a new list object. State, bound and read-only flags
 * and listeners are all taken from the source.
 */
package portal.publishers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.Notifiable;

/**
 * Table adapter for a modifiable list.
 */
public final class MutableListAdapter implements IndexedList, MutableList {
    private final Publisher source;

    /**
     * Instantiates a list adapter for a publisher.
     * @param source the source publisher.
     */
    public MutableListAdapter(final Publisher source) {
        this.source = source;
    }

    public final Object getItem(final int index) {
        List list = (List)source.getValue();

        return list.get(index);
    }

    public final boolean setItem(final int index, final Object value) {
        // The index must be within 0..size-1, or List.set throws before anything is committed. The
        // result is whatever the source's setValue reports.
        List list = new ArrayList((Collection)source.getValue());

        // Replace value and commit
        list.set(index, value);
        return source.setValue(list);
    }

    public final void addItem(final Object value) {
        List list = new ArrayList((Collection)source.getValue());

        // Append value and commit
        list.add(value);
        // addItem and removeItem return nothing, so the source's setValue result is not passed on.
        source.setValue(list);
    }

    public final void removeItem(final int index) {
        List list = new ArrayList((Collection)source.getValue());

        // Remove entry and commit
        list.remove(index);
        source.setValue(list);
    }

    public final int getRowCount() {
        return ((List)source.getValue()).size();
    }

    public final int count() {
        return ((List)source.getValue()).size();
    }

    public final boolean isBound() {
        return source.isBound();
    }

    public final boolean isReadOnly() {
        return source.isReadOnly();
    }

    public final Diagnostics getState() {
        return source.getState();
    }

    public final void addListener(final Notifiable listener) {
        source.addListener(listener);
    }

    public final void removeListener(final Notifiable listener) {
        source.removeListener(listener);
    }

    public final boolean hasListeners() {
        return source.hasListeners();
    }
}
