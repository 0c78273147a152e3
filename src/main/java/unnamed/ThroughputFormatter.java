/*
 * Renders the bandwidth publisher's value in Mbps, with "<1 Mbps" for values strictly between 0
 * and 1 such as 0.5, while zero and values of 1 or more use the Mbps format.
 */
package unnamed;

// Formats throughput values for display.
final class ThroughputFormatter implements portal.publishers.ExpressionFunction
{
	private portal.publishers.Publisher bandwidth;

	ThroughputFormatter( final RxTxPanel panel, final portal.publishers.Publisher bandwidth) 
	{
		this.bandwidth = bandwidth;
	}

	public Object evaluate( final portal.publishers.Publisher[ ] inputs)
	{
		return ((Decimal) bandwidth.getValue()).floatValue() < 1.0f
				&& ((Decimal) bandwidth.getValue()).floatValue() > 0.0f
				? "<1 Mbps"
				: EthernetRateFormat.ethMbps.format( (Number) bandwidth.getValue());
	}
}
