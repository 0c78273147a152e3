/*
 * Builds a Decimal model from the maximum of a source's DecimalRange.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final
class ModelSupplier
	implements ExpressionFunction
{
	private
	Publisher source;
	
	ModelSupplier(Publisher source)
	{
		this.source = source;
	}
	
	public
	Object createModel(Publisher[] inputs)
	{
		// Inputs are ignored; a source value that is not a DecimalRange fails the cast.
		return
			new Decimal(
				((DecimalRange)ModelSupplier.this.source.getValue())
					.getMax());
	}
}
