/*
 * Row condition that accepts only cells whose unified status, as CircuitBuilder reports it, equals
 * the view's crossContext flag.
 */
package portal.config.circuits;

import portal.publishers.Cell;
import portal.publishers.RowCondition;

final class TypeFilter implements RowCondition
{
	private CircuitConfigView view;
	TypeFilter(final CircuitConfigView view)
	{
		super();
		this.view = view;

	}

	public final boolean applies(final Cell cell)
	{
		if (CircuitBuilder.isUnified(cell)== this.view.crossContext)
		{
			return true;
		}
		return false;
	}	
}
