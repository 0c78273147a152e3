/*
 * Renders the rate publisher's value in Mbps, showing "<1 Mbps" only for values strictly between 0
 * and 1, so 0.4 gives "<1 Mbps" while 0 is formatted normally.
 */
package unnamed;

// Formats rate values for display.
final class RateFormatter implements portal.publishers.ExpressionFunction
{
	private portal.publishers.Publisher rate;

	RateFormatter( final RxTxPanel panel, final portal.publishers.Publisher rate)
	{
		this.rate = rate;
	}

	public Object evaluate( final portal.publishers.Publisher[ ] inputs)
	{
		return ((Decimal) rate.getValue()).floatValue() < 1.0f
				&& ((Decimal) rate.getValue()).floatValue() > 0.0f
				? "<1 Mbps"
				: EthernetRateFormat.ethMbps.format( (Number) rate.getValue());
	}
}
