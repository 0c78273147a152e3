package portal.publishers;

import java.util.Set;

/**
 * A table some of whose columns can be overridden: its rows ({@link ColumnOverlay}s) read and
 * write the overridden columns through it.
 */
interface OverlayOwner extends ColumnTable {

    /** @return The value of an overridden column in a row. */
    Object getOverridingValue(int row, Attribute column, Set overridden);

    /** Writes the value of an overridden column in a row; returns whether it was taken. */
    boolean setOverridingValue(int row, Attribute column, Object value, Set overridden);
}
