/*
 * Converts between one EthernetPortDuplexSpeed value and the separate SPEED and DUPLEX attributes
 * of a cell: storing splits the value into both attributes, and computing joins them back through
 * valueOf.
 */
package unnamed;

final class CompositeValueConverter implements portal.publishers.CellConverter {

	@Override
	public boolean storeValue(portal.publishers.Cell tile, Object nv) {
		EthernetPortDuplexSpeed ds = (EthernetPortDuplexSpeed) nv;
		boolean r1 = tile.set(
								 syviza.definition.Attributes.SPEED,
								 EthernetSpeed.speedLabel.lookupOrInvalid(ds
																		.getSpeedEncoding()));
		boolean r2 = tile.set(
								 syviza.definition.Attributes.DUPLEX,
								 syviza.definition.EthernetPortDuplex.TYPE.lookupOrInvalid(ds.getDuplexEncoding()));

		// Both sets run before this OR, so each attribute is written even when the first write
		// reports true; the result is true if either write reported true.
		return r2 || r1;
	}

	@Override
	public Object computeValue(portal.publishers.Cell tile) {

		EthernetSpeed speed = (EthernetSpeed) tile
														  .get(syviza.definition.Attributes.SPEED);
		syviza.definition.EthernetPortDuplex duplex = (syviza.definition.EthernetPortDuplex) tile
																													   .get(syviza.definition.Attributes.DUPLEX);
		return EthernetPortDuplexSpeed
											   .valueOf(duplex, speed);
	}

}
