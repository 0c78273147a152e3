/*
 * Rebuilds the port ranges of circuit rows held in a TablePublisher. collectConflicts scans every
 * row, marks rows to drop, and sums each connectable's range sizes into a map ordered by
 * CircuitComparator. applyMap then walks that map in order, giving each connectable a consecutive
 * block of target ports and a circuit range starting at 1. refresh runs both in apply mode inside
 * a TransactionManager begin/end pair and then removes the marked rows. isEnabled runs both in
 * check mode, and there hasConflicts decides whether repeated connectables count as rows to drop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public final class CircuitConfigEditor implements portal.ui.widgets.WidgetInfo {
	public static portal.publishers.PublisherSource createSource(Scope model) {
		portal.publishers.TablePublisher publisher;
		return new portal.publishers.WrappedSource(new CircuitValidator(
			publisher = new portal.publishers.TablePublisher(portal.config.circuits.CircuitSupport.fetchCircuits(model))),
			publisher);
	}

	public CircuitConfigEditor(portal.publishers.TablePublisher publisher) {
		this.publisher = publisher;
	}

	public final void refresh() {
		
		@SuppressWarnings("unchecked")
		SortedMap map = new TreeMap(new CircuitComparator(this));
		int row;
		List rows;
		Iterator iterator;

		// The map starts empty and is filled by collectConflicts, so this call must come before
		// applyMap.
		rows = new ArrayList(collectConflicts(map, true));
		// rows are removed from the highest index down
		Collections.reverse(rows);

		TransactionManager.begin();
		try {
			applyMap(map, true);
			// Removal runs after the ranges are written and still inside the transaction. Going
			// from the highest index down means each removal leaves the lower indices still to be
			// removed in place.
			for (iterator = rows.iterator(); iterator.hasNext(); publisher.removeRow(row)) {
				row = ((Integer) iterator.next()).intValue();
			}
		} finally { TransactionManager.end(); }
	}

	private boolean applyMap(SortedMap map, boolean apply) {
		// port is the next free target port, and each connectable takes conns ports from it. For
		// example, totals A=3 and B=2 give target ranges 1..3 and 4..5 and circuit ranges 1..3 and
		// 1..2.
		int port = 1;
		boolean mod = false;
		for (Iterator iter = map.keySet().iterator(); iter.hasNext();) {
			portal.config.circuits.CircuitConnectable p = (portal.config.circuits.CircuitConnectable) iter.next();
			int row, candidate = 0;
			portal.config.circuits.ContextPair target, connected;

			// first valid row that has both a target and a connection to p, or -1
			while (true) {
				if (candidate < publisher.getRowCount()) {
					target = getTargetEntry(candidate);
					connected = CircuitRangeRowProvider.findCircuit(publisher, candidate, p.getContextId(), p.getSubConnectable());
					// A row is skipped unless it has a target entry, a circuit matching p's
					// context and sub-connectable, and an empty validProperty set.
					if ((target == null) || (connected == null) ||
							!((wmt.common.framework.SortedChangeSet) publisher.getValue(candidate, portal.config.circuits.CircuitSupport.validProperty)).
					      isEmpty()) {
						candidate++;
					} else { row = candidate; break; }
				} else { row = -1; break; }
			}

			int conns = ((Integer) map.get(p)).intValue();

			// updateRange is evaluated before the ||, so it runs, and in apply mode writes, for
			// every connectable even after an earlier change has set mod.
			boolean x = updateRange(row, getTargetEntry(row),
					new portal.config.circuits.PortRange(port, (port -1) + conns), apply) ||
					mod;
			port += conns;

			mod = updateRange(row, CircuitRangeRowProvider.findCircuit(publisher, row, p.getContextId()),
					new portal.config.circuits.PortRange(1, conns), apply) ||
					x;
		}
		return mod;
	}

	private boolean updateRange(int idx, portal.config.circuits.ContextPair pair,
			portal.config.circuits.PortRange pr, boolean apply) {

		// Apply mode writes whenever the stored range is not equal to pr. Check mode reports a
		// change only when the stored range is not contained in pr. Both return true in those
		// cases.
		if (apply) {
			if (pr.equals(publisher.getValue(idx, pair.secondary))) {
				return false;
			}
		} else if (pr.contains((portal.config.circuits.PortRange) publisher.getValue(idx, pair.secondary))) {
			return false;
		}
		if (apply) {
			publisher.setValue(idx, pair.secondary, pr);
		}
		return true;
	}

	private SortedSet collectConflicts(SortedMap map, boolean apply) {
		SortedSet rows = new TreeSet();
		boolean conflicts = hasConflicts();

		for(int j = 0; j < publisher.getRowCount(); j++) {
			portal.config.circuits.ContextPair target = getTargetEntry(j);
			portal.config.circuits.ContextPair sizeEntry = CircuitRangeRowProvider.findCircuit(publisher, j, CircuitPlanner.sizeKey);
			portal.config.circuits.ContextPair sourceEntry = CircuitRangeRowProvider.findCircuit(publisher, j, CircuitPlanner.sourceKey);

			// A row is marked for removal when its validProperty set is non-empty, when it has no
			// target entry, or when it has neither a size nor a source entry.
			if (! ((wmt.common.framework.SortedChangeSet) publisher.getValue(j, portal.config.circuits.CircuitSupport.validProperty)).
					isEmpty()) {
				rows.add(CheckBoxSlotSelectorWidget.boxInteger(j));
			} else if (target == null) { rows.add(CheckBoxSlotSelectorWidget.boxInteger(j)); }
			else if ((sizeEntry == null) && (sourceEntry == null)) { rows.add(CheckBoxSlotSelectorWidget.boxInteger(j)); }
			else {
				// The size entry is preferred; the source entry is used only when there is no size
				// entry.
				portal.config.circuits.ContextPair entry = sizeEntry;

				if (entry == null) {
					entry = sourceEntry;
				}

				int size = ((portal.config.circuits.PortRange) publisher.getValue(j, entry.secondary)).
				    getSize();
				portal.config.circuits.CircuitConnectable p = (portal.config.circuits.CircuitConnectable) publisher.getValue(j, entry.primary);

				// The containsKey test runs before this row's size is added, so the first row seen
				// for a connectable is kept and later ones are marked. In check mode that marking
				// happens only when hasConflicts found a conflict.
				if (apply) {
					if (map.containsKey(p)) {
						rows.add(CheckBoxSlotSelectorWidget.boxInteger(j));
					}
				} else if (conflicts && map.containsKey(p)) {
					rows.add(CheckBoxSlotSelectorWidget.boxInteger(j));
				}

				// Adds this row's range size to p's running total, starting from 0, so rows for p
				// sized 2 and 3 leave 5.
				map.put(p, CheckBoxSlotSelectorWidget.boxInteger(
				      ((Integer) SetUtils.putIfAbsent(map, p, CheckBoxSlotSelectorWidget.boxInteger(0))).
				      intValue() + size));
			}
		}
		return rows;
	}

	private boolean hasConflicts() {
		@SuppressWarnings("unchecked")
		SortedMap valuesByConnectable = new TreeMap(new CircuitComparator(this));
		boolean ok = false;

		for (int i = 0; i < publisher.getRowCount(); i++) {
			portal.config.circuits.ContextPair sizeEntry, sourceEntry, allEntry = getTargetEntry(i);
			List ordering;

			sizeEntry = CircuitRangeRowProvider.findCircuit(publisher, i, CircuitPlanner.sizeKey);
			sourceEntry = CircuitRangeRowProvider.findCircuit(publisher, i, CircuitPlanner.sourceKey);
			allEntry = (sizeEntry == null) ? sourceEntry : sizeEntry;
			if (allEntry != null) {
				ordering = (List) SetUtils.putIfAbsent(valuesByConnectable,
					(portal.config.circuits.CircuitConnectable) publisher.getValue(i, allEntry.primary),
					new ArrayList());
				ordering.addAll(((portal.config.circuits.PortRange) publisher.
				   getValue(i, allEntry.secondary)).getValues());
			}
		}
		
		// a conflict is a duplicate value or values that do not run 1..n without gaps
		for (Iterator iter = valuesByConnectable.keySet().iterator(); iter.hasNext();) {
			portal.config.circuits.CircuitConnectable p = (portal.config.circuits.CircuitConnectable) iter.next();
			List ordering = (List) valuesByConnectable.get(p);

			SortedSet value = new TreeSet(ordering);
			if (ordering.size() != value.size()) {
				ok = true;
				continue;
			}
			if (value.size() <= 0) {
				continue;
			}
			// With no duplicates, a first value of 1 and a last value equal to the count means the
			// values are exactly 1..n. For example, {1, 2, 4} fails because 4 differs from 3.
			ok = ok || !((Integer) value.first()).equals(CheckBoxSlotSelectorWidget.boxInteger(1)) || !
			     ((Integer) value.last()).equals(CheckBoxSlotSelectorWidget.boxInteger(value.size()));
		}
		return ok;
	}

	private portal.config.circuits.ContextPair getTargetEntry(int pos) {
		return CircuitRangeRowProvider.findCircuit(publisher, pos, CircuitPlanner.targetKey);
	}

    public final String getTitle() {
		return AttributeKeys.CIRCUITS_TITLE.format(false, new String[0]);
	}

    public final String getDescription() {
    	return AttributeKeys.CIRCUITS_DESCRIPTION.format(false, new String[0]);
    }

    public final String getSubtitle() {
    	return "";
    }

    public final String getHint() {
    	return "ConfEditCircuits";
    }

    /**
     * Returns true when check mode finds a row to drop or a stored range lying outside the range
     * applyMap would compute.
     */
    public final boolean isEnabled() {
    	SortedMap port = new TreeMap(new CircuitComparator(this));
    	
		if (! collectConflicts(port, false).isEmpty()) {
			return true;
		}		
		if (applyMap(port, false)) {
			return true;
		}
		return false;
    }

	public final wmt.common.framework.ContextId getPayload() {
		return wmt.common.framework.ContextId.TERMINAL;
	}

	private final portal.publishers.TablePublisher publisher;
}
