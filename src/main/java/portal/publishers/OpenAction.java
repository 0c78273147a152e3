package portal.publishers;

import unnamed.Notifiable;

/**
 * The fixed data of a {@link SimpleColumnTable}: its columns, the one value every cell holds and
 * the number of rows. Implementors write the value and the row count under one of the names
 * below (getValue or getDefaultValue; getRowCount, getIndex or getKind); the calls here reach them.
 */
public interface OpenAction {

    /** The names implementors give the value. */
    Notifiable.Implementation VALUE = new Notifiable.Implementation(Object.class, new Class[0],
        new String[] {"getValue", "getDefaultValue"}, null, true);

    /** The names implementors give the row count. */
    Notifiable.Implementation COUNT = new Notifiable.Implementation(int.class, new Class[0],
        new String[] {"getRowCount", "getIndex", "getKind"}, null, true);

    /** @return The columns. */
    Attribute[] getColumns();

    /** @return The value of every cell. */
    default Object getValue() {
        return VALUE.invoke(this);
    }

    /** @return The number of rows. */
    default int getRowCount() {
        return ((Integer) COUNT.invoke(this)).intValue();
    }
}
