/*
 * Returns the name of the unit the connection sizes report for the tdm circuit type; compute reads
 * connectionSource and does not use its values argument.
 */
package portal.ui.widgets;

import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class UnitNameValue
	implements ExpressionFunction
{
	private Publisher connectionSource;


	UnitNameValue(ProgressWidget owner, Publisher connectionSource)
	{
		this.connectionSource = connectionSource;
	}


	public final Object compute(Publisher[] values)
	{
		ConnectionSizes sizes = (ConnectionSizes)connectionSource.getValue();
		return sizes.getUnitForType(CircuitType.tdm).getName();
	}
}
