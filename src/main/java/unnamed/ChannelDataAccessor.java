package unnamed;

import wmt.common.framework.LineCode;
import wmt.common.framework.ServiceCondition;

/**
 * Allows access to and formatting of data across the channel table.
 */
public interface ChannelDataAccessor extends DataTable {

    /**
     * Sets the name of the given source.
     *
     * @param row   to set.
     * @param value to set.
     */
    void setLabel(int row, String value);

    /**
     * Returns the descriptor of the source.
     *
     * @param row to access.
     * @return the descriptor.
     */
    ServiceCondition getDescriptor(int row);

    /**
     * Sets the descriptor of the source.
     *
     * @param row   to set.
     * @param value to set.
     */
    void setDescriptor(int row, ServiceCondition value);

    /**
     * Returns the format to use with this source.
     *
     * @param row to access.
     * @return the format.
     */
    LineCode getFormat(int row);

    /**
     * Sets the format to use with this source.
     *
     * @param row   to set.
     * @param value to set.
     */
    void setFormat(int row, LineCode value);

    /**
     * Returns the time stamp for the source.
     *
     * @param row to access.
     * @return the time stamp.
     */
    long getStamp(int row);

    /**
     * Sets the time stamp for the source.
     *
     * @param row   to set.
     * @param value to set.
     */
    void setStamp(int row, long value);

    /**
     * Returns the formats of all rows.
     *
     * @return the array of formats, one for each row.
     */
    LineCode[] getFormats();

    /**
     * Returns whether channels can be edited.
     *
     * @return whether to enable actions that edit.
     */
    boolean isEditable();

    /**
     * Returns the enabled state.
     *
     * @return the enabled state.
     */
    boolean isEnabledState();

    /**
     * Returns whether there is a selection.
     *
     * @return whether rows are selected.
     */
    boolean hasSelection();

    /**
     * Returns the descriptors of all rows.
     *
     * @return the array of descriptors.
     */
    ServiceCondition[] getDescriptors();

    /**
     * Returns the number of rows.
     *
     * @return the row count.
     */
    int getRowCount();

    /**
     * Returns the number of columns.
     *
     * @return the number of columns.
     */
    int getColumnCount();

    /**
     * Returns whether the given row is selected.
     *
     * @param index the row to check.
     * @return whether the row is selected.
     */
    boolean isSelected(int index);

    /**
     * Highlights or removes a highlight from a particular row.
     *
     * @param row   index to update.
     * @param state either true or false.
     */
    void setSelected(int row, boolean state);

    /**
     * Returns an array of value holders.
     *
     * @return the value holders.
     */
    TransportType[] clear2();

    /**
     * Sets a value.
     *
     * @param v the value to set.
     */
    void setValue(TransportType v);

    /**
     * Returns a description of the given record.
     *
     * @param db the record to describe.
     * @return the description.
     */
    String describeRecord(TransportType db);

    /** Same as {@link #getSelected()}: the rate the rows are laid out for. */
    default wmt.common.framework.BitRateType getBitRateType() {
        return getSelected();
    }

    /** Same as {@link #getCount()}. */
    default int getEntryCount() {
        return getCount();
    }

    /** Same as {@link #getValueAt(int)}: the number of the row's source. */
    default int getInteger(int row) {
        return getValueAt(row);
    }

    /** Same as {@link #getLabel(int)}. */
    default String getString(int row) {
        return getLabel(row);
    }

    /** The numbers of all rows' sources, in row order. */
    default int[] getEntryKeys() {
        int[] keys = new int[getCount()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = getValueAt(i);
        }
        return keys;
    }
}
