package unnamed;

final class CompositeValueConverter implements portal.publishers.CellConverter {

	@Override
	public boolean storeValue(portal.publishers.Cell tile, Object nv) {
		// Splits one duplex and speed value into its two cells; the result is true if either cell
		// changed.
		EthernetPortDuplexSpeed ds = (EthernetPortDuplexSpeed) nv;
		boolean r1 = tile.set(
								 PublisherFactory3.trueFlagD,
								 EthernetSpeed.speedLabel.lookupOrInvalid(ds
																		.getSpeedEncoding()));
		boolean r2 = tile.set(
								 PublisherFactory3.trueFlagE,
								 Slot.ANY.lookup(ds.getDuplexEncoding()));

		// Both sets run before the OR, so a change to speed is never skipped.
		return r2 || r1;
	}

	@Override
	public Object computeValue(portal.publishers.Cell tile) {

		EthernetSpeed speed = (EthernetSpeed) tile
														  .get(PublisherFactory3.trueFlagD);
		syviza.definition.EthernetPortDuplex duplex = (syviza.definition.EthernetPortDuplex) tile
																													   .get(PublisherFactory3.trueFlagE);
		// Rebuilds the combined value from the current speed and duplex cells.
		return EthernetPortDuplexSpeed
											   .valueOf(duplex, speed);
	}

}
