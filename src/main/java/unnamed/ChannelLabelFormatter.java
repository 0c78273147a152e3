package unnamed;

// Formats a short speed/duplex label, prefixed by the channel number when one is set.
final class ChannelLabelFormatter implements portal.publishers.ExpressionFunction
{
	ChannelLabelFormatter( final ChannelSettings context) 
	{
	}

	// Renders speed and duplex, with the channel in front when it is not negative.
	public Object evaluate( final portal.publishers.Publisher[ ] inputs) 
	{
		final EthernetSpeed ethernetSpeed = (EthernetSpeed) inputs[ 0].getValue();
		final syviza.definition.EthernetPortDuplex ethernetDuplex = (syviza.definition.EthernetPortDuplex) inputs[ 1].getValue();
		// A negative channel means no channel, which leaves the label without a prefix.
		final int channel = ((Decimal) inputs[ 2].getValue()).intValue();
		
		final String nominalLabel = ethernetSpeed.getSpeed() + " " + AttributeKeys.SPEED_DUPLEX_SEPARATOR.resolve( false, new String[ 0]) + " " + ethernetDuplex.getName();
		
		// For example channel 2 gives "2/" followed by speed, separator and duplex.
		return channel >= 0 ? channel +  "/" + nominalLabel : nominalLabel;
	}
}
