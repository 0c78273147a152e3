package portal.config.circuits;

import portal.publishers.Cell;

import unnamed.Applicability;

import wmt.common.framework.SortedChangeSet;

/**
 * This accepts rows whose staged change set is empty.
 */
final class EnabledFilter implements Applicability
{
	public boolean applies(final Object itemObject)
	{
		final Cell item = (Cell)itemObject;
		// Assumes every row holds a non-null change set under validKey; a null would throw here.
		return ((SortedChangeSet)item.get(CircuitAllocator.validKey)).isEmpty();
	}
}
