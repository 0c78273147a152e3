/*
 * Formats the channel's combined link rate in Mbps, prefixed with a count from countSource when it
 * is not negative: count 2 gives "2/" plus the rate, and -1 gives the rate alone. The inputs array
 * is not read.
 */
package unnamed;

// Formats a rate, prefixed by a count when one is set.
final class CountedRateFormatter implements portal.publishers.ExpressionFunction
{
	private ChannelSettings channelContext;
	private portal.publishers.Publisher countSource;
	
	CountedRateFormatter( final ChannelSettings context, final portal.publishers.Publisher countSource)
	{
		this.channelContext = context;
		this.countSource = countSource;
	}
	
	public Object evaluate( final portal.publishers.Publisher[ ] inputs)
	{
		final String rateText = EthernetRateFormat.ethMbps.format( 
				(Number) channelContext.combinedLink.getValue());
		
		final int count = ((Decimal) countSource.getValue()).intValue();
		
		return count >= 0 ? count + "/" + rateText : rateText;
	}
}
