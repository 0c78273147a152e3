/*
 * Read-only cell evaluator that derives a sort state from a cell's capacity and context. Positive
 * capacity with an invalid context gives descending, positive capacity otherwise gives ascending,
 * and zero or negative capacity gives none; assignment always throws.
 */
package unnamed;

import portal.publishers.Cell;
import portal.publishers.CellEvaluator;
import wmt.common.framework.ContextId;
import syviza.definition.CapacityType;

final class StatusEvaluator
    implements CellEvaluator
{
    public final boolean tryAssign(Cell cell, Object value)
    {
        throw new UnsupportedOperationException();
    }

    public final Object computeStatus(Cell cell)
    {
        ContextId context = (ContextId)cell.get(syviza.definition.ObjectKeys.context);
        if (((CapacityType)cell.get(syviza.definition.ObjectKeys.capacity)).intValue() > 0)
        {
            // This compares identity, so only the ContextId.INVALID instance itself counts as
            // invalid.
            if (context == ContextId.INVALID)
                return TriStateColumn.SORT_DESCENDING;
            else
                return TriStateColumn.SORT_ASCENDING;
        } else
        {
            return TriStateColumn.SORT_NONE;
        }
    }

    StatusEvaluator(LicensePanel panel)
    {
    }
}
