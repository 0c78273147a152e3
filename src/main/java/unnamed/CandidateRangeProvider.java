/*
 * Supplies the choice list for a circuit-range table cell: the cell's current CircuitRange, plus
 * each other same-size port range under its absolute maximum that avoids its limited cannot-use
 * ports.
 */
package unnamed;

import java.util.Set;
import java.util.TreeSet;

import javax.swing.JTable;

import portal.config.circuits.CircuitRange;
import portal.config.circuits.PortRange;

final class CandidateRangeProvider implements CellOptionSource {

    private JTable table;
    private CircuitColumn owner;

    CandidateRangeProvider(CircuitColumn circuitColumn, JTable jtable) {
        owner = circuitColumn;
        table = jtable;
    }

    /**
     * Example: an absolute max of 8 and a size of 3 give starts 1 to 6, so start 6 yields 6..8.
     * The current start is skipped because the range itself is already in the set, and the TreeSet
     * returns the results in their natural order.
     */
    public final Object[] fetchRows(int column, int row) {
        CircuitRange valueAt;
        CircuitRange range = valueAt = (CircuitRange) this.table.getValueAt(row, column);
        TreeSet set;
        int size;
        set = new TreeSet();
        size = range.getRange().getSize();
        set.add(range);
        Set limitedCannotUse = range.getLimitedCannotUse();
        for (int candidate = 1; candidate <= (range.getAbsoluteMax() - size) + 1; candidate++) {
            PortRange candidateRange;
            if (candidate != range.getMin()) {
                if (!(candidateRange = new PortRange(candidate, (candidate + size) - 1)).containsAny(limitedCannotUse))
                    set.add(new CircuitRange(candidateRange, candidateRange, size, range.getCannotUse(), range.getAbsoluteMax(), range.getPrioritySizes()));
            }
        }
        TreeSet set1 = set;
        return set.toArray();
    }
}
