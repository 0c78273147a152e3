/*
 * An entry at a given index whose listed columns are read and written through the OverlayOwner's
 * overriding accessors, while all other columns fall through to the inherited entry behaviour. The
 * set of columns is passed along on each call.
 */
package portal.publishers;

import java.util.Set;

final class ColumnOverlay extends portal.publishers.BundleEntry {
	@Override
	public final Object getValue(Attribute com) {
		if (overriddenColumns.contains(com))
			return owner.getOverridingValue(columnIndex, com, overriddenColumns);

		return super.getValue(com);
	}

	@Override
	public final boolean setValue(Attribute com, Object newValue) {
		if (overriddenColumns.contains(com))
			return owner.setOverridingValue(columnIndex, com, newValue, overriddenColumns);

		return super.setValue(com, newValue);
	}

	private final OverlayOwner owner;

	private final int columnIndex;

	private final Set overriddenColumns;

	@Override
	public final Attribute[] getColumns() {
		return owner.getColumns();
	}

	/**
	 * The set is kept by reference, so later changes to it change which columns are routed to the
	 * owner.
	 */
	public ColumnOverlay(OverlayOwner owner, int columnIndex, Set canOverrideColumns) {
		super(owner, columnIndex);
		this.owner = owner;
		this.columnIndex = columnIndex;
		this.overriddenColumns = canOverrideColumns;
	}

}
