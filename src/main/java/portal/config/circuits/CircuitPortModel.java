/*
 * Column table of auxiliary-port connections, in which each row pairs a local port number with a
 * remote connectable, its remote port and a display name. Reads, writes, listeners and lock state
 * delegate to a buffered, combined table built from a CircuitRowBuilder over the circuits bundle
 * table. updateAuxPort adds or removes a row between TransactionManager.begin and end. findRow,
 * getPortsForContext and getLocalPort look rows up by context id and remote port.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import portal.publishers.Diagnostics;

import unnamed.Scope;
import unnamed.Notifiable;
import unnamed.TransactionManager;
import unnamed.CheckBoxSlotSelectorWidget;

public final class CircuitPortModel implements portal.publishers.ColumnTable {
    /**
     * Column keys that callers use to read and write this model's rows.
     */
    public static final portal.publishers.Attribute localPortColumn = new portal.publishers.NamedAttribute("local port", true);
    public static final portal.publishers.Attribute remotePortColumn = new portal.publishers.NamedAttribute("remote port", true);
    public static final portal.publishers.Attribute remoteColumn = new portal.publishers.NamedAttribute("remote", true);
    public static final portal.publishers.Attribute nameColumn = new portal.publishers.NamedAttribute("name", true);
    private final portal.publishers.BundleTable table;
    private final portal.publishers.Publisher circuitsSource;

    private CircuitPortModel(portal.publishers.BundleTable bundleTable, portal.publishers.Publisher circuitsSource) {
        this.circuitsSource = circuitsSource;
        // The bundle table is wrapped in a CombinedTable and then a BufferedTable, and every
        // delegate below works on this wrapped table.
        this.table = new portal.publishers.BufferedTable(new portal.publishers.CombinedTable(new CircuitRowBuilder(bundleTable, circuitsSource)));
    }

    public static CircuitPortModel create(Scope scope) {
        return new CircuitPortModel(CircuitSupport.fetchCircuits(scope), CircuitPublisherFactory.create(scope));
    }

    public final Object getValue(int row, portal.publishers.Attribute column) {
        return this.table.getValue(row, column);
    }

    public final portal.publishers.Attribute[] getColumns() {
        return this.table.getColumns();
    }

    public final boolean setValue(int row, portal.publishers.Attribute column, Object value) {
        return this.table.setValue(row, column, value);
    }

    public final int getRowCount() {
        return this.table.getRowCount();
    }

    public final Diagnostics getDiagnostics() {
        return this.table.getState();
    }

    public final boolean isReady() {
        return this.table.isBound();
    }

    public final boolean isChanged() {
        return this.table.hasListeners();
    }

    public final void addListener(Notifiable listener) {
        this.table.addListener(listener);
    }

    public final boolean isLocked() {
        return this.table.isLocked();
    }

    public final void removeListener(Notifiable listener) {
        this.table.removeListener(listener);
    }

    /**
     * Adds a row when a port becomes connected and has no row yet, and removes the port's row when
     * it becomes disconnected; other cases change nothing. The finally block calls
     * TransactionManager.end on every path, including the early returns.
     */
    public final void updateAuxPort(wmt.common.framework.ContextId contextId, int port, boolean connected) {
        TransactionManager.begin();
        try {
            Integer row = findRow(contextId, port);
            wmt.common.framework.ContextId contextCopy = contextId;
            CircuitPortModel self = this;
            // Finds the first AUX-typed connectable whose context id is the same object as
            // contextId, compared with ==. If none is found, match stays null and no row is added.
            Iterator iterator = ((List) self.circuitsSource.getValue()).iterator();
            CircuitConnectable match;
            while (true) {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                CircuitConnectable candidate;
                if ((candidate = (CircuitConnectable) iterator.next()).getContextId() == contextCopy && candidate.getCircuitType() == wmt.common.framework.CircuitType.AUX) {
                    match = candidate;
                    break;
                }
            }
            CircuitConnectable remote = match;
            if (connected && row == null && remote != null) {
                // Captured before addEmptyRow; the setValue calls below write at this index.
                Integer newRow = CheckBoxSlotSelectorWidget.boxInteger(this.table.getRowCount());
                CircuitPortModel copy = this;
                TreeSet usedPorts = new TreeSet();
                for (int index = 0; index < copy.table.getRowCount(); index++) {
                    usedPorts.add(copy.table.getValue(index, localPortColumn));
                }
                // lowest local port number not yet in use
                int probe = 1;
                int freePort;
                // With used ports {1, 2, 4}, probes 1 and 2 are taken and 3 is free. With {1, 2},
                // the probe passes the set size and gives 3.
                while (true) {
                    if (probe > usedPorts.size()) {
                        freePort = usedPorts.size() + 1;
                        break;
                    }
                    if (!usedPorts.contains(CheckBoxSlotSelectorWidget.boxInteger(probe))) {
                        freePort = probe;
                        break;
                    }
                    probe++;
                }
                int nmsPort = freePort;
                // Port 2 with NMS port 3 gives "Aux port2 NMS port3", with no space before either
                // number.
                String name = new StringBuffer().append("Aux port").append(port).append(" NMS port").append(nmsPort).toString();
                this.table.addEmptyRow();
                this.table.setValue(newRow.intValue(), localPortColumn, CheckBoxSlotSelectorWidget.boxInteger(nmsPort));
                this.table.setValue(newRow.intValue(), remoteColumn, remote);
                this.table.setValue(newRow.intValue(), remotePortColumn, CheckBoxSlotSelectorWidget.boxInteger(port));
                this.table.setValue(newRow.intValue(), nameColumn, name);
                return;
            }
            // Disconnecting a port that has no row, or connecting one that already has a row,
            // leaves the table unchanged.
            if (!connected && row != null) {
                this.table.removeRow(row.intValue());
            }
            return;
        } finally {
            TransactionManager.end();
        }
    }

    /**
     * Returns the index of the first row whose remote connectable has this very context id object
     * (==) and whose remote port equals port, or null. Every row must hold a CircuitConnectable
     * under remoteColumn and an Integer under remotePortColumn.
     */
    public final Integer findRow(wmt.common.framework.ContextId contextId, int port) {
        for (int index = 0; index < this.table.getRowCount(); index++) {
            portal.publishers.Cell cell;
            if (((CircuitConnectable) (cell = new portal.publishers.TableCell(this.table, index)).get(remoteColumn)).getContextId() == contextId && ((Integer) cell.get(remotePortColumn)).intValue() == port) {
                return CheckBoxSlotSelectorWidget.boxInteger(index);
            }
        }
        return null;
    }

    /**
     * Collects the remote ports of all rows for contextId in row order; the array is empty if no
     * row matches.
     */
    public final int[] getPortsForContext(wmt.common.framework.ContextId contextId) {
        List list = new ArrayList();
        for (int i = 0; i < this.table.getRowCount(); i++) {
            portal.publishers.Cell cell;
            if (((CircuitConnectable) (cell = new portal.publishers.TableCell(this.table, i)).get(remoteColumn)).getContextId() == contextId) {
                list.add(cell.get(remotePortColumn));
            }
        }
        int[] ports = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ports[i] = ((Integer) list.get(i)).intValue();
        }
        return ports;
    }

    /**
     * Throws IllegalArgumentException when no row matches, so a port that may be disconnected
     * should be checked with findRow first.
     */
    public final int getLocalPort(wmt.common.framework.ContextId contextId, int port) {
        Integer row;
        if ((row = findRow(contextId, port)) != null) {
            return ((Integer) this.table.getValue(row.intValue(), localPortColumn)).intValue();
        }
        throw new IllegalArgumentException(new StringBuffer().append("ContextID ").append(contextId).append(" Port ").append(port).append("is not connected to the NCC").toString());
    }
}
