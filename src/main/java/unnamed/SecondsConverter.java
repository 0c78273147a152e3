/*
 * Divides the row window's level by 1000 and supplies a RangeIntegrator as the rate model.
 */
package unnamed;

final class SecondsConverter
	implements RowValueCalculator
{
	SecondsConverter( SensorModelCatalog owner )
	{
	}

	public final double calculate(
		RowWindow oset, int idx )
	{
		return( ( (Levelled) oset ).getLevel()/1000 );
	}

	public final NumericFunction getRateModel()
	{
		return( new RangeIntegrator());
	}
}
