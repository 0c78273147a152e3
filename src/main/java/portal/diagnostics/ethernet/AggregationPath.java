package portal.diagnostics.ethernet;

import portal.publishers.Operand;

import unnamed.Decimal;

/**
 * An operand built from a single Decimal lag value.
 */
public class AggregationPath
	extends Operand
{
	public AggregationPath(Decimal lag)
	{
		super(lag);
	}
}
