package portal.publishers;

import unnamed.Notifiable;

/**
 * Reads and writes the value of one column in a row (a {@link Cell}). Implementors write the
 * reader as getValue (or get, read...) and the writer as setValue (or set, write...); the calls
 * here reach the methods they wrote.
 */
public interface TypeIndex
{
    /** The names implementors give the reader. */
    Notifiable.Implementation GET = new Notifiable.Implementation(Object.class, new Class[] {Cell.class},
        new String[] {"getValue", "get", "read", "readAsBoolean"});

    /** The names implementors give the writer. */
    Notifiable.Implementation SET = new Notifiable.Implementation(boolean.class, new Class[] {Cell.class, Object.class},
        new String[] {"setValue", "set", "write", "validate", "setIfZero"});

    /** @return The value of the row. */
    default Object getValue(Cell cell) { return GET.invoke(this, cell); }

    /** @return Whether the value was taken into the row. */
    default boolean setValue(Cell cell, Object value) { return ((Boolean) SET.invoke(this, cell, value)).booleanValue(); }
}
