/*
 * Offers table cells the endpoints that may connect to the currently selected target endpoint.
 * createPublisher wraps the candidates, the target and the connection map in a publisher through
 * CandidateListFunction, while fetchRows filters the candidates on demand for one row. handle
 * stores the column whose rows, read through key, hold the contexts to exclude from that row.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AbstractTableColumn;
import unnamed.EventHandler;
import unnamed.CellOptionSource;

/**
 * Supplies list of <code>Connectable</code> objects that will fit in a target connectable selection.
 */
public final class ConnectableSelector implements CellOptionSource, EventHandler
{
    private final portal.publishers.Publisher candidates;
    private final portal.publishers.Publisher selected;
    private final portal.publishers.Publisher connectionMap;
    /**
     * Row attribute holding the contexts already used; when null, fetchRows applies no per-row
     * exclusion.
     */
    private final portal.publishers.Attribute key;
    /**
     * Set by handle; until then fetchRows skips the per-row context filter.
     */
    private AbstractTableColumn moduleTable;

    public ConnectableSelector(
        final portal.publishers.Publisher candidateList, final portal.publishers.Publisher targetPublisher, final portal.publishers.Publisher connections)
    {
        this(candidateList, targetPublisher, connections, null);
    }

    public ConnectableSelector(
        final portal.publishers.Publisher candidateList, final portal.publishers.Publisher targetPublisher, final portal.publishers.Publisher connections,
        portal.publishers.Attribute key)
    {
        this.candidates = candidateList;
        this.selected = targetPublisher;
        connectionMap = connections;
        this.key = key;
    }

    /**
     * Creates a publisher of the candidate rows.
     */
    public portal.publishers.Publisher createPublisher()
    {
        return
            new portal.publishers.OperationExpression(
                new CandidateListFunction(this),
                candidates, selected, connectionMap);
    }

    /**
     * Returns an empty array until both the candidates and the connection map have values.
     * columnIndex is not used, and a rowNumber beyond the table's rows skips the context filter.
     */
    public Object[] fetchRows(final int columnIndex, final int rowNumber)
    {
        if (candidates.hasValue() && connectionMap.hasValue())
        {
            final List candidateList = buildCandidates();

            // Drop candidates whose context is already listed for this row
            if (moduleTable != null && key != null && moduleTable.getRows().size() > rowNumber)
            {
                // The row's key attribute must hold a Set of context ids; each candidate whose
                // connectable context is in it is removed.
                final Set modules = (Set) ((portal.publishers.Row) moduleTable.getRows().get(rowNumber)).get(key);

                for (final Iterator i = candidateList.iterator(); i.hasNext();)
                {
                    final CircuitEndpoint candidate = (CircuitEndpoint) i.next();
                    if (modules.contains(candidate.getConnectable().getContextId()))
                        i.remove();
                }
            }

            return candidateList.toArray(new CircuitEndpoint[0]);
        } else
            return new CircuitEndpoint[0];
    }

    /**
     * Copies the candidate collection. If a target is selected, its pass-through endpoint goes
     * first when the sub-connectable allows it, and the target itself is removed. A candidate then
     * stays only if the connection map holds a non-empty set for its connectable and it is
     * compatible with the target. A candidate that is not pass-through must also pass
     * canConnect(target, candidate). With no target, only the map check applies.
     */
    final List buildCandidates()
    {
        final List candidateList = new ArrayList((Collection) candidates.getValue());

        CircuitConnectable connectableObject = null;
        if (selected.hasValue())
        {
            CircuitEndpoint targetConnectable = (CircuitEndpoint) selected.getValue();
            connectableObject = targetConnectable.getConnectable();
            if (connectableObject.getSubConnectable().allowsPassThrough())
                candidateList.add(0, targetConnectable.passThrough());

            // Prevent self-connection
            candidateList.remove(targetConnectable);
        }

        // Filter out connections wrt. topology
        for (final Iterator j = candidateList.iterator(); j.hasNext();)
        {
            final CircuitEndpoint candidateEndpoint = (CircuitEndpoint) j.next();
            final CircuitConnectable candidateConnectable = candidateEndpoint.getConnectable();
            final Set downstreamList = (Set) ((Map) connectionMap.getValue()).get(candidateConnectable);

            if (downstreamList == null || downstreamList.isEmpty()
                || (connectableObject != null && !candidateConnectable.isCompatibleWith(connectableObject)))
                j.remove();
            else if (!candidateEndpoint.isPassThrough() &&
                     connectableObject != null && !CircuitConfigView.canConnect(connectableObject, candidateConnectable))
                j.remove();
        }
        return candidateList;
    }

    public void handle(final AbstractTableColumn base)
    {
        moduleTable = base;
    }
}
