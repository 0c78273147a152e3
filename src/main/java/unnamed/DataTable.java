package unnamed;

import wmt.common.framework.BitRateType;
import wmt.common.framework.ServiceAvailability;

/**
 * Supplies rate options, the current selection and the transport type for a rate picker.
 */
public interface DataTable extends ServiceAvailability {
	/**
	 * Obtain the set of supported rates.
	 * 
	 * @return the rate selection
	 */
	BitRateType[] size3();

	/**
	 * Determine the selected rate.
	 * 
	 * @return the rate
	 */
	BitRateType getSelected();

	/**
	 * Obtain the number of options presented.
	 * 
	 * @return the option count
	 */
	int getSize();

	/**
	 * Add a rate selection.
	 * 
	 * @param type
	 *            the rate
	 */
	void add2(BitRateType type);

	/**
	 * Returns the last rate in the selection.
	 */
	BitRateType getLast();

	/**
	 * Obtain the number selected.
	 * 
	 * @return the result
	 */
	int getCount();

	/**
	 * Determine the value associated with the given index.
	 * 
	 * @param index
	 *            the index
	 * @return the value
	 */
	int getValueAt(int index);

	/**
	 * Determine the label associated with the given index.
	 * 
	 * @param index
	 *            the index
	 * @return the label
	 */
	String getLabel(int index);

	/**
	 * Returns the transport type tied to this table.
	 */
	TransportType getValue();
}
