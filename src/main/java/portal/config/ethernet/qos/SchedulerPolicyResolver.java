/*
 * Resolves the rows for a cell. For special slots and port 4 of a DAC_GE3 module it returns one
 * row, copied from the base cell, whose divider attribute holds the base and root cells; every
 * other slot is passed to TabbedView.resolveRows.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.Cell;
import portal.publishers.PublishedTable;
import portal.publishers.Row;

import unnamed.Slot;
import unnamed.IntValue;
import unnamed.RowPairResolver;

import wmt.common.app.TabbedView;
import wmt.common.framework.ModuleType;

final class SchedulerPolicyResolver implements RowPairResolver {
    @Override
    public final Collection resolve(final Attribute divider, final Cell baseCell, final Cell root) {
        // The slot is looked up from the cell's instance column value.
        final Slot slot = Slot.findFor(ModuleType.DAC_GE3, (IntValue)baseCell.getValue(PublishedTable.INSTANCE_COLUMN));
        Collection result;
        if (slot.isSpecial() || (slot.isPort() && slot.getNumber() == 4)) {
            final List newRoot = new ArrayList();
            final Row newChildRow = new Row(baseCell);
            // The copy keeps its instance value and stores the pair as a list, base cell first.
            newRoot.add(newChildRow.set(PublishedTable.INSTANCE_COLUMN, (IntValue)newChildRow.get(PublishedTable.INSTANCE_COLUMN)).set(divider, Arrays.asList(baseCell, root)));
            result = newRoot;
        }
        else {
            result = TabbedView.resolveRows(divider, baseCell, root);
        }
        return result;
    }
}
