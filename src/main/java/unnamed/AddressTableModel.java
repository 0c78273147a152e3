/*
 * A read-only Swing table model that shows HostEntry rows in three columns: a description flag,
 * the host itself and its description text. addRow does not change the rows itself; it posts an
 * AddHostTask to the AWT event queue. insertRow adds a host only if it is not already listed, and
 * it fires an insert event. updateMatchingRows and fillFromMatchingRow copy description data
 * between hosts whose raw InetAddress bytes match, and they fire an update event for the matched
 * row. Listeners are kept in a plain list and notified in the order they were added.
 */
package unnamed;

import java.awt.EventQueue;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import wmt.common.app.HostEntry;
import wmt.common.app.HostEntryList;
import wmt.common.app.HostUtils;

public final class AddressTableModel implements TableModel
{
	/**
	 * Column 0 has an empty header; the other two headers are message texts that are resolved
	 * once, when the class loads.
	 */
	private static final String columnNames[] = {
		"",
		Messages.connectionLabel.getText(false, new String[0]),
		Messages.descriptionLabel.getText(false, new String[0])
	};

	/**
	 * Column types by index, matching getValueAt; because column 0 yields a Boolean, a JTable
	 * renders it with its check-box renderer.
	 */
	private static final Class columnClasses[] = {
		Boolean.class, 
		String.class, 
		String.class
	};

	/**
	 * HostEntry objects in display order; a table row index is the index into this list.
	 */
	final List rows = new ArrayList();
	private final List listeners = new ArrayList();
	final HostEntryList rowList = new HostEntryList();
	ListSelectionModel selectionModel;
	/**
	 * Static, so every model instance submits its update tasks to the same runner.
	 */
	static SerialTaskRunner taskRunner = new SerialTaskRunner();

	public AddressTableModel()
	{
		selectionModel = new DefaultListSelectionModel();
		// Single selection, so the setSelectionInterval call in insertRow replaces any earlier
		// selection.
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	private static boolean sameAddress(HostEntry host1, HostEntry host2)
	{
		InetAddress addr1 = host1.getAddress();
		InetAddress addr2 = host2.getAddress();
		return addr1 != null && addr2 != null && Arrays.equals(addr1.getAddress(), addr2.getAddress());
	}

	public final int getColumnCount()
	{
		return columnNames.length;
	}

	public final int getRowCount()
	{
		return rows.size();
	}

	public final boolean isCellEditable(int row, int column)
	{
		return false;
	}

	public final Class getColumnClass(int column)
	{
		return columnClasses[column];
	}

	public final String getColumnName(int column)
	{
		return columnNames[column];
	}

	/**
	 * Column -1 is an extra accessor for the whole host that lies outside the visible range 0..2;
	 * any other index throws.
	 */
	public final Object getValueAt(int rowIndex, int columnIndex)
	{
		HostEntry host = (HostEntry)rows.get(rowIndex);
		
		switch(columnIndex)
		{
		case 0:
			return new Boolean(host.hasDescription());

		case 1:
			return host;

		case 2:
			return host.getDescription();

		case -1:
			return host;
		}

		throw new RuntimeException("Invalid column index: " + columnIndex);
	}

	/**
	 * Deliberately empty, because isCellEditable refuses every cell.
	 */
	public final void setValueAt(Object value, int row, int column)
	{
	}

	public final void addTableModelListener(TableModelListener listener)
	{
		listeners.add(listener);
	}

	public final void removeTableModelListener(TableModelListener listener)
	{
		listeners.remove(listener);
	}

	/**
	 * Posting to the event queue keeps row changes and listener callbacks on the event dispatch
	 * thread.
	 */
	public final void addRow(HostEntry host)
	{
		EventQueue.invokeLater(new AddHostTask(this, host));
	}

	/**
	 * The event covers only row i; j is the event type, where callers pass 1
	 * (TableModelEvent.INSERT) or 0 (UPDATE).
	 */
	private void fireRowChanged(int i, int j)
	{
		fireTableChanged(new TableModelEvent(this, i, i, TableModelEvent.ALL_COLUMNS, j));
	}

	private void fireTableChanged(TableModelEvent event)
	{
		Iterator iterator = listeners.iterator();

		while(iterator.hasNext()) 
		{
			((TableModelListener)iterator.next()).tableChanged(event);
		}
	}

	public final ListSelectionModel getSelectionModel()
	{
		return selectionModel;
	}

	// Adds the host unless it is already listed; preferred hosts go first and get selected.
	static void insertRow(AddressTableModel model, HostEntry host)
	{
		// indexOf relies on HostEntry.equals, and an already listed host is dropped without an
		// event.
		if(model.rows.indexOf(host) == -1)
		{
			int index;
			// For example, with rows [a, b], a maintenance-port host m gives [m, a, b] and an
			// insert event for row 0; any other host is appended at the end.
			if(HostUtils.isMaintenancePort(host.getName()))
				index = 0;
			else
				index = model.rows.size();

			model.rows.add(index, host);
			model.fireRowChanged(index, 1);

			// Any host inserted into an empty table also lands at index 0, so it is selected even
			// when it is not a maintenance-port host.
			if(index == 0)
				model.selectionModel.setSelectionInterval(index, index);
		}
	}

	static void scheduleUpdate(AddressTableModel model, HostEntry host)
	{
		taskRunner.submit(new HostUpdateTask(model, host));
	}

	// Copies a described host into every row with the same address.
	static void updateMatchingRows(AddressTableModel model, HostEntry host)
	{
		// The assertion is checked only when assertions are enabled; otherwise an undescribed host
		// is copied as well.
		assert host.hasDescription();

		// The loop does not stop at the first match, so every row that shares the address is
		// overwritten and gets its own update event.
		for(int i = 0; i < model.rows.size(); i++)
		{
			HostEntry row = (HostEntry)model.rows.get(i);
			if(sameAddress(host, row))
			{
				row.copyFrom(host);
				model.fireRowChanged(i, 0);
			}
		}
	}

	// Fills an undescribed host from the first described row with the same address.
	static void fillFromMatchingRow(AddressTableModel model, HostEntry host)
	{
		assert !host.hasDescription();

		for(int i = 0; i < model.rows.size(); i++)
		{
			HostEntry row = (HostEntry)model.rows.get(i);
			if(row.hasDescription() && sameAddress(host, row))
			{
				// The copy goes into the incoming host, not into the row, yet the update event
				// names row i; only the first described match is used.
				host.copyFrom(row);
				model.fireRowChanged(i, 0);
				return;
			}
		}
	}
}
