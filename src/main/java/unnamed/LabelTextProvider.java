/*
 * Read-only cell converter giving the label of the Slot at the position in the cell source's
 * Decimal value; storing always returns false.
 */
package unnamed;

final class LabelTextProvider implements portal.publishers.CellConverter {

	LabelTextProvider(PortSettingsPanel panel) {
	}

	@Override
	public boolean storeValue(portal.publishers.Cell r,
							  final Object nv) {
		return false;
	}

	@Override
	public Object computeValue(final portal.publishers.Cell r) {
		return Slot
							 .fromPosition(((Decimal) r.getSource().getValue())
										  .intValue())
							 .getLabel();
	}

}
