package portal.config.circuits;

import java.util.HashSet;
import java.util.Set;

import portal.publishers.BundleTable;
import portal.publishers.Dependency;
import portal.publishers.Diagnostics;
import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;
import portal.publishers.TableCell;
import portal.publishers.RowRefresher;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Notifier;
import unnamed.ProtectionInfo;
import unnamed.ProtectionPairManager;
import unnamed.TransactionManager;

import wmt.common.framework.ContextId;

/**
 * Moves circuit endpoints between {@link ContextId}s and refreshes the affected rows of the circuit table.
 * Each update runs inside a transaction.
 */
public final class CircuitMigration
        implements DescribedTreeNode,
                Notifier {
    private final BundleTable circuits;
    private final ProtectionPairManager trigger;
    private final Publisher targets;
    /**
     * Package visible so ModelUpdater can push values to it and refresh it.
     */
    final FlagPublisher notifier;

    /**
     * Creates a <code>CircuitMigration</code> whose notifier depends on all of its sources.
     * @param argCircuits the circuit table.
     * @param argModules publisher of the resolver for new connectables.
     * @param argTrigger source of protection data.
     */
    public CircuitMigration(BundleTable argCircuits, Publisher argModules, ProtectionPairManager argTrigger) {
        super();
        notifier = new FlagPublisher();
        circuits = argCircuits;
        targets = argModules;
        trigger = argTrigger;
        // A change to any of the three sources triggers ModelUpdater.
        notifier.dependOn(new Dependency[] {circuits, targets, trigger}, new ModelUpdater(this));
    }

    /**
     * Collects or rewires the circuits of the specified contexts and refreshes the affected rows.
     */
    public final void notifyThree(ContextId argRing, ContextId argPrimary, ContextId argSecondary) {
        // Every path ends the transaction in the finally block, even when a lookup throws.
        TransactionManager.begin();
        try {
            Set circuitSet = new HashSet();
            // Migration happens when the ring is protected, or when the secondary is protected
            // under a context other than the ring.
            boolean migration = trigger.getProtectionInfoByChild2(argRing).isProtected2();
            if (!migration) {
                ProtectionInfo info = trigger.getProtectionInfoByChild2(argSecondary);
                migration = info.isProtected2() && info.getContext() != argRing;
            }
            if (migration) {
                // Migration only collects the primary's rows; otherwise primary endpoints are
                // rewired to the ring.
                collectByType(circuitSet, null, argPrimary);
            } else {
                rewirePorts(argPrimary, argRing, circuitSet);
            }

            // The secondary's rows are collected in both cases.
            collectByType(circuitSet, null, argSecondary);

            RowRefresher.refresh(circuits, circuitSet);
        } finally {
            TransactionManager.end();
        }
    }

    /**
     * Collects the circuits of the specified contexts, rewires the first context to the second and refreshes the affected rows.
     */
    public final void notifyFour(
            ContextId argP, ContextId argRA, ContextId argRB, ContextId argRW) {
        // Begins before the set is created, and the finally block ends it.
        TransactionManager.begin();
        Set circuitSet = new HashSet();
        try {
            ContextId p = argP;
            ContextId ra = argRA;
            ContextId rb = argRB;
            ContextId rw = argRW;
            // When the wayside context equals ra, ra and rb swap so that p is rewired to the other
            // context.
            if (rw == ra) {
                ra = rb;
                rb = rw;
            }
            collectByType(circuitSet, null, ra);
            collectByType(circuitSet, null, rb);
            collectByType(circuitSet, CircuitKind.auxWaysideKind, p);
            collectByType(circuitSet, CircuitKind.acmWaysideKind, p);

            // Rows fully on p are collected before rewiring, since rewiring changes their context.
            collectAllOfType(circuitSet, p);
            // A null set means unified rows are rewired instead of being collected.
            rewirePorts(p, ra, null);

            RowRefresher.refresh(circuits, circuitSet);
        } finally {
            TransactionManager.end();
        }
    }

    /**
     * Replaces every endpoint on the migrated context with a connectable on the active context.
     * Unified rows are only collected when a set is given and the active context is a ring.
     */
    private void rewirePorts(ContextId argMigrated, ContextId argActive, Set argConnected) {
        for (int i = 0; i < circuits.getRowCount(); ++i) {
            TableCell row = new TableCell(circuits, i);
            // Unified rows on a ring are only collected, never rewired, when a set is given.
            if (argConnected != null && argActive.isRing() && ((Boolean) circuits.getValue(i,
                    CircuitBuilder.unifiedKey)).booleanValue()) {
                argConnected.add(CheckBoxSlotSelectorWidget.boxInteger(i));
            } else {
                for (ContextPair key : CircuitSupport.connectors) {
                    CircuitConnectable old = ((CircuitConnectable) row.get(key.primary));
                    if (old.getContextId() == argMigrated) {
                        // A ring target always uses the Ethernet TDM kind; otherwise standard
                        // kinds become plain and the rest keep their kind.
                        CircuitKind family =
                                argActive.isRing() ? CircuitKind.ethernetTdmKind : ((CircuitConnectable) row.get(key.primary)).getSubConnectable();
                        family = argActive.isRing() || !family.isStandard() ? family : CircuitKind.plainKind;
                        CircuitConnectable newConnectable = ((CircuitResolver) this.targets.getValue()).find(
                                argActive, old.getCircuitType(), family);
                        row.set(key.primary, newConnectable);
                    }
                }
            }
        }
    }

    /**
     * Appends an argument Set with indices of rows where an endpoint is on one of the specified contexts.
     * The first endpoint found on one of the contexts decides the match.
     * @param argCircuitSet collects the row indices.
     * @param argKind kind of circuit to look for.
     * If this parameter is null, any kind indicates a match.
     * @param argPrimary contexts to match with at either end of the circuit.
     */
    private void collectByType(Set argCircuitSet, CircuitKind argKind, ContextId... argPrimary) {
        // The scan goes from the last row down; the order has no effect on the resulting set.
        for (int i = circuits.getRowCount() - 1; i >= 0; --i) {
            TableCell row = new TableCell(circuits, i);

            boolean matched = false;
            search:
            for (ContextPair key : CircuitSupport.connectors) {
                for (ContextId target : argPrimary) {
                    CircuitConnectable connectable = (CircuitConnectable) row.get(key.primary);
                    // The first end on any target decides the row, even when its kind does not
                    // match and a later end would.
                    if (connectable.getContextId() == target) {
                        matched = argKind == null || argKind.equals(connectable.getSubConnectable());
                        break search;
                    }
                }
            }

            if (matched) {
                argCircuitSet.add(CheckBoxSlotSelectorWidget.boxInteger(i));
            }
        }
    }

    /**
     * Appends an argument Set with indices of rows whose endpoints are all on the specified context.
     * @param argCircuitSet collects the row indices.
     * @param argMD context required at every end of the circuit.
     */
    private void collectAllOfType(Set argCircuitSet, ContextId argMD) {
        for (int i = circuits.getRowCount() - 1; i >= 0; --i) {
            TableCell row = new TableCell(circuits, i);

            // A table with no connector pairs would match every row.
            boolean matched = true;
            for (ContextPair key : CircuitSupport.connectors) {
                CircuitConnectable connectable = (CircuitConnectable) row.get(key.primary);
                if (connectable.getContextId() != argMD) {
                    matched = false;
                    break;
                }
            }

            if (matched) {
                argCircuitSet.add(CheckBoxSlotSelectorWidget.boxInteger(i));
            }
        }
    }

    /**
     * Returns the state of the notifier.
     */
    public final Diagnostics getState() {
        return notifier.getState();
    }

    /**
     * Reports whether the notifier is ready.
     */
    public final boolean isReady() {
        return notifier.isReady();
    }

    /**
     * Always false.
     */
    public final boolean isStale() {
        // The migration never reports itself stale.
        return false;
    }

    /**
     * Adds the specified <code>Notifiable</code> to the notifier.
     * @param argObserver is the <code>Notifiable</code> to attach to the receiver.
     */
    public final void addListener(Notifiable argObserver) {
        notifier.addListener(argObserver);
    }

    /**
     * Reports whether the notifier is done.
     * @see DescribedTreeNode#isDone()
     */
    public boolean isDone() {
        return notifier.isDone();
    }

    /**
     * Removes the specified <code>Notifiable</code> from the notifier.
     * @param argObserver is the <code>Notifiable</code> to detach from the receiver.
     */
    public final void removeListener(Notifiable argObserver) {
        notifier.removeListener(argObserver);
    }

    /**
     * Does nothing.
     */
    public final void notifyOne(ContextId argRow) {
        // No implementation is needed.
    }

    /**
     * Reports the description for the root item.
     * @see DescribedTreeNode#getDescription()
     */
    public String getDescription() {
        return "Circuit Migration: " + notifier.getDescription();
    }

    /**
     * Reports the children of the notifier.
     * @see DescribedTreeNode#getChildren()
     */
    public Object[] getChildren() {
        return notifier.getChildren();
    }
}
