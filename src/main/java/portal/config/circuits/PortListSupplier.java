/*
 * Expression function giving the port numbers 1 to n for the connectable selected in the dialog,
 * where n is that connectable's entry in portCounts. Example: a count of 3 gives [1, 2, 3]. A
 * selection with no entry gives an empty list. The inputs are ignored, and the selection is read
 * from the dialog.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.CheckBoxSlotSelectorWidget;

final class PortListSupplier implements ExpressionFunction
{
	private Map portCounts;
	private CircuitDialog dialog;

	PortListSupplier(CircuitDialog owner, Map portCounts)
	{
		this.dialog = owner;
		this.portCounts = portCounts;
	}

	public final Object evaluate(Publisher[] inputs)
	{
		ArrayList result = new ArrayList();
		CircuitConnectable selection =
			((CircuitEndpoint) dialog.selectionSource.getValue())
			.getConnectable();
		Integer size = (Integer) portCounts.get(selection);
		if (size != null)
		{
			int n = size.intValue();
			for (int i = 0; i < n; i++)
			{
				result.add(CheckBoxSlotSelectorWidget.boxInteger(i + 1));
			}
		}

		return result;
	}
}
