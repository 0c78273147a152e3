/*
 * Creates circuit rows when the dialog is confirmed. It turns the dialog's settings table into
 * ConnectionMappings and looks up the port sets of the source and of the selected destination
 * connectable. It then asks for free port range pairs in the chosen range and adds one table row
 * for each pair. A warning is shown and the dialog stays open when there is no pair; otherwise it
 * is disposed after the last row. getOperands lists every publisher the run reads.
 */
package portal.config.circuits;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

import portal.publishers.BundleTable;
import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.RunnableOperands;

import unnamed.AttributeKeys;
import unnamed.EncodingEnum;
import unnamed.Pair;

import wmt.common.framework.SortedChangeSet;

final class ConnectionCreator implements RunnableOperands
{
	private Publisher sourceHolder;
	private Map connectionSets;
	private BundleTable ports;
	private EncodingEnum context;
	private CircuitDialog dialog;

	ConnectionCreator(CircuitDialog owner,
					  Publisher port,
					  Map connections,
					  BundleTable circuits,
					  EncodingEnum context)
	{
		this.dialog = owner;
		this.sourceHolder = port;
		this.connectionSets = connections;
		this.ports = circuits;
		this.context = context;
	}

	public final void run()
	{
		ConnectionMappings mappings = (ConnectionMappings) ConnectionMappings.FACTORY.map(dialog.settings.getTable());
		CircuitConnectable source =
			((CircuitEndpoint) sourceHolder.getValue())
			.getConnectable();
		Set sources = (Set) connectionSets.get(source);
		Set destinations =
			(Set) connectionSets.get(((CircuitEndpoint) dialog.selectionSource.getValue())
			.getConnectable());
		ColumnTable table = ports;
		// Existing group names are collected first, so the generated names avoid both these and
		// each other.
		Set<String> names = new HashSet<String>();
		for (int i = 0; i < table.getRowCount(); i++)
		{
			names.add(
				((CircuitGroup) table.getValue(i, CircuitBuilder.unitKey)).getName());
		}
		String baseName = dialog.presetEditor.getStatus();
		List circuitsList = mappings.getCircuitConnections((PortRange) dialog.rangeSet.getValue(), (Integer) dialog.rangeSource.getValue(), sources, destinations); //Pair<PortRange, PortRange>
		// No free port pair (a point already used): the dialog says so and stays open.
		if (circuitsList.isEmpty())
		{
			JOptionPane.showMessageDialog(dialog, AttributeKeys.noMorePortsMessage.getText(false, new String[0]),
				dialog.getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		}
		for (Iterator i = circuitsList.iterator(); i.hasNext();)
		{
			Pair circuit = (Pair) i.next();
			String uniqueName = CircuitAllocator.uniqueName(baseName, names);
			// Each new name is added right away, so two rows made in the same run cannot get the
			// same name.
			names.add(uniqueName);
			PortRange sourceRange = (PortRange) circuit._x;
			// The group size is the size of the source range, and each row gets its own circuit
			// from source.createCircuit(context).
			Row row = CircuitBuilder.newSegment(source, sourceRange,
				((CircuitEndpoint) dialog.selectionSource.getValue())
				.getConnectable(), (PortRange) circuit._y,
				new CircuitGroup(uniqueName, sourceRange.getSize()),
				source.createCircuit(context), new SortedChangeSet(), false);
			ports.addRow(row);
		}

		// The dialog closes after all rows are added.
		dialog.dispose();
	}

	public final Operand[] getOperands()
	{
		return new Operand[] {
			   dialog.rangeSet,
			   dialog.rangeSource,
			   dialog.selectionSource,
			   ports,
			   sourceHolder,
			   dialog.settings.getTable()
		   };
	}

}
