/*
 * Finds circuit rows in a bundle table by their two end connectables and port ranges.
 * findMatchingPort tries each row in both end orders, reading the primary and secondary columns
 * named by CircuitBuilder.portSlots, and run removes the row it reports.
 */
package portal.config.circuits;

import unnamed.CheckBoxSlotSelectorWidget;

public final class ConnectionFinder implements portal.publishers.RunnableOperands {
    public final portal.publishers.Operand[] getOperands() {
        return new portal.publishers.Operand[]{null};
    }

    public final void run() {
        Integer integer;
        if ((integer = findMatchingPort(null, null, null)) != null) {
            ((portal.publishers.BundleTable) null).removeRow(integer.intValue());
        }
    }

    /**
     * Returns the first row whose two ends match the given connectables and ranges, in either order.
     */
    public static Integer findMatchingPort(portal.publishers.BundleTable table, CircuitConnectable[] connectables, PortRange[] ranges) {
        Integer integer = null;
        // With connectables {A, B} and ranges {r1, r2}, offset 0 matches a row holding A/r1 in
        // slot 0 and B/r2 in slot 1. Offset 1, through (offset + slot) % 2, matches B/r2 then
        // A/r1.
        for (int row = 0; row < table.getRowCount(); row++) {
            PortRange[] rangesCopy = ranges;
            CircuitConnectable[] connectablesCopy = connectables;
            portal.publishers.BundleTable tableCopy = table;
            int rowIndex = row;
            int offset = 0;
            int found;
            while (true) {
                if (offset >= 2) {
                    found = 0;
                    break;
                }
                int allMatch = 1;
                for (int slot = 0; slot < 2; slot++) {
                    // Both slots must match on connectable and on range. equals is called on the
                    // table values, so these cells must be non-null.
                    allMatch = allMatch != 0
                            && ((CircuitConnectable) tableCopy.getValue(rowIndex, CircuitBuilder.portSlots[slot].primary)).equals(connectablesCopy[(offset + slot) % 2])
                            && ((PortRange) tableCopy.getValue(rowIndex, CircuitBuilder.portSlots[slot].secondary)).equals(rangesCopy[(offset + slot) % 2]) ? 1 : 0;
                }
                if (allMatch != 0) {
                    found = 1;
                    break;
                }
                offset++;
            }
            if (found != 0) {
                return CheckBoxSlotSelectorWidget.boxInteger(row);
            }
        }
        // Null when no row matches, including for an empty table.
        return integer;
    }
}
