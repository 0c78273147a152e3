/*
 * Wraps a Decimal as an EncodedNumber, handing it straight to the superclass constructor.
 */
package portal.diagnostics.ethernet;

import portal.publishers.EncodedNumber;

import unnamed.Decimal;

public class AggregationPath
	extends EncodedNumber
{
	public AggregationPath(Decimal lag)
	{
		super(lag);
	}
}
