/*
 * Gives the duration, in seconds, of the TimelinePeriod at a row index, with a RangeIntegrator as
 * its rate model.
 */
package unnamed;

import wmt.common.components.TimelinePeriod;

public final class DurationRateCalculator implements RowValueCalculator
{
	public final double calculate(RowWindow rs, int index)
	{
		TimelinePeriod di = (TimelinePeriod)rs.getElement(index);
		return di.getDurationSeconds();
	}

	public final NumericFunction getRateModel()
	{
		return new RangeIntegrator();
	}
}
