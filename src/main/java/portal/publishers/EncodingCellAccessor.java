package portal.publishers;

import unnamed.AttributeKeys;
import unnamed.Decimal;
import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;
import unnamed.UnknownMibEncodingException;

/**
 * EncodingCellAccessor supports a TypeIndex which manages the encoded values
 * stored as Integers in a table column. The encoded values are codes of
 * EncodedEnumeration objects in an EnumRegistry.
 * <p>
 * Cells holding an unknown code are replaced with the fallback encoding and
 * the table is told about each replacement.
 */
public final class EncodingCellAccessor implements TypeIndex {

	/** Enumeration of all valid encodings for the column. */
	private EnumRegistry encodings;
	/** Attribute we are managing. */
	private final Attribute column;

	/**
	 * EncodedEnumeration to use in the event that existing table contents
	 * corresponds to no EncodedEnumeration which is registered with our
	 * EnumRegistry
	 */
	private final EncodedEnumeration fallback;

	/** Table we are managing data for. */
	private final ParameterSet table;

	/**
	 * @param snapshot
	 *            the table holding the encoded values
	 * @param column
	 * @param fallback
	 */
	public EncodingCellAccessor(ParameterSet snapshot, Attribute column,
			EnumRegistry snapshotRegistry, EncodedEnumeration fallback) {
		this.table = snapshot;
		this.column = column;
		this.encodings = snapshotRegistry;
		this.fallback = fallback;
	}

	/**
	 * Returns the current EncodedEnumeration for the cell.
	 * <p>
	 * If the cell has an invalid encoding, the table is repaired and the
	 * fallback is returned.
	 */
	private EncodedEnumeration readEncoding(Cell snapshot) {
		Number val = (Number)snapshot.getValue(column);
		assert val != null;

		int i = val.intValue();
		try {
			EncodedEnumeration result = encodings.lookupByCode(i);

			return result;
		}
		catch (UnknownMibEncodingException ume) {
			repairCells();
			return fallback;
		}
	}

	/**
	 * Writes the fallback encoding to each invalid cell in the table and
	 * reports each replacement to the table.
	 */
	private void repairCells() {
		for (int i = 0; i < table.getRowCount(); i++) {
			final Number val = (Number)table.getValue(i, column);
			int encoding = val.intValue();
			try {
				encodings.lookupByCode(encoding);
			}
			catch (UnknownMibEncodingException ume) {
				table.setValue(i, column, new Decimal(fallback.getEncoding()));
				table.setTitle(AttributeKeys.invalidEncodingReplaced.format(false, new String[] { Integer
						.toString(encoding), fallback.toString() }));
			}
		}
	}

	/**
	 * Stores the code of the new EncodedEnumeration in the cell.
	 * 
	 * @param snapshot
	 *            the cell we are changing.
	 * @param encoded
	 *            the new encoding we are applying.
	 * 
	 * @return the result of setting the cell.
	 */
	public final boolean write(Cell snapshot, Object encoded) {
		EncodedEnumeration proposed = (EncodedEnumeration)encoded;

		// Only the code is stored, wrapped as a Decimal.
		return snapshot.setValue(column, new Decimal(proposed.getEncoding()));
	}

	public final Object read(Cell cell) {
		return readEncoding(cell);
	}

}
