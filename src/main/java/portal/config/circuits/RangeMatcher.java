/*
 * Decides whether a table item matches the selection, only for the owner column, which is compared
 * by identity.
 */
package portal.config.circuits;

import unnamed.CircuitColumn;
import unnamed.TableColumnSpec;
import unnamed.SelectionValidator;

final class RangeMatcher implements SelectionValidator
{
	private CircuitColumn owner;

	RangeMatcher(final CircuitColumn owner)
	{
		this.owner = owner;
	}

	public boolean validate(final TableColumnSpec selectionColumn, final Object selectedObject, final Object itemObject)
	{
		if (selectionColumn != owner)
			return false;
		if (!(itemObject instanceof CircuitRange))
			return false;
		// An Integer selection matches a range whose minimum equals it, so 5 matches a range
		// starting at 5; a CircuitRange selection needs an equal range; other selections never
		// match.
		if (selectedObject instanceof Integer)
		{
			if (((CircuitRange)itemObject).getRange().getMin() == ((Integer)selectedObject).intValue())
				return true;
			return false;
		}
		if (!(selectedObject instanceof CircuitRange))
			return false;
		return ((CircuitRange)itemObject).getRange().equals(((CircuitRange)selectedObject).getRange());
	}
}
