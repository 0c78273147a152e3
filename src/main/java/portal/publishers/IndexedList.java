package portal.publishers;

/**
 * An operand holding a list of items by index. Implementors write the accessors under one of the
 * names below (getItem or getValue, setItem or setValue, getRowCount, size or count); a call
 * under any name reaches the method the implementor wrote.
 */
public interface IndexedList extends Operand {
    /** Names of the item reader. */
    Operand.Names ITEM = new Operand.Names(new String[] {"getItem", "getValue", "get", "getElement"}, int.class);
    /** Names of the item writer. */
    Operand.Names SET_ITEM = new Operand.Names(new String[] {"setItem", "setValue", "set"}, int.class, Object.class);
    /** Names of the size. */
    Operand.Names SIZE = new Operand.Names(new String[] {"getRowCount", "size", "count", "getSize"});

    /** Returns the item at the index. */
    default Object getItem(int index) {
        return ITEM.invoke(this, Integer.valueOf(index));
    }

    /** Same as {@link #getItem}. */
    default Object getValue(int index) {
        return ITEM.invoke(this, Integer.valueOf(index));
    }

    /** Same as {@link #getItem}. */
    default Object get(int index) {
        return ITEM.invoke(this, Integer.valueOf(index));
    }

    /** Same as {@link #getItem}. */
    default Object getElement(int index) {
        return ITEM.invoke(this, Integer.valueOf(index));
    }

    /** Replaces the item at the index; returns true if it changed. */
    default boolean setItem(int index, Object value) {
        return ((Boolean) SET_ITEM.invoke(this, Integer.valueOf(index), value)).booleanValue();
    }

    /** Same as {@link #setItem}. */
    default boolean setValue(int index, Object value) {
        return setItem(index, value);
    }

    /** Same as {@link #setItem}. */
    default boolean set(int index, Object value) {
        return setItem(index, value);
    }

    /** Returns the number of items. */
    default int getRowCount() {
        return ((Integer) SIZE.invoke(this)).intValue();
    }

    /** Same as {@link #getRowCount}. */
    default int size() {
        return getRowCount();
    }

    /** Same as {@link #getRowCount}. */
    default int count() {
        return getRowCount();
    }

    /** Same as {@link #getRowCount}. */
    default int getSize() {
        return getRowCount();
    }

    /** Same as {@link #hasListeners}. */
    default boolean isModified() {
        return hasListeners();
    }
}
