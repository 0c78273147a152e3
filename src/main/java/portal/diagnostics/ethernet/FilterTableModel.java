/*
 * Read-only, four-column Swing table model over network adapter records, with optional filtering.
 * load parses each byte-key entry of an indexed list into records kept in a full row list. The
 * table shows a separate list model, which setRows replaces before notifying the table listeners.
 * setFilter picks a filter by its data key: adapter index, MAC address (exact or prefix), IP slot,
 * or adapter type. It stores the key and values, so load can reapply them after each reload. The
 * header key, or a call with filter false, shows all records again.
 */
package portal.diagnostics.ethernet;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import portal.publishers.IndexedList;

import unnamed.AttributeKeys;
import unnamed.ByteKey;
import unnamed.LinkState;
import unnamed.NetworkAdapterInfo;
import unnamed.SortedSetMap;
import unnamed.Slot;

import wmt.common.framework.ModuleType;

public final class FilterTableModel
    implements TableModel
{
	/**
	 * Header texts for the index, MAC, IP and type columns, looked up once when the class
	 * initialises.
	 */
	private static final String[] COLUMN_NAMES;

	static
	{
		final String[] columnNames = new String[4];
		columnNames[0] = AttributeKeys.INDEX_HEADER.getText(false);
		columnNames[1] = AttributeKeys.MAC_HEADER.getText(false);
		columnNames[2] = AttributeKeys.IP_HEADER.getText(false);
		columnNames[3] = AttributeKeys.TYPE_HEADER.getText(false);
        
		COLUMN_NAMES = columnNames;
	}
    
	/**
	 * Every parsed record, unfiltered; the filters read this list and never change it, while
	 * size() counts it.
	 */
	private List rows = new ArrayList();
	/**
	 * The rows the table shows; getRowCount and getValueAt read only this list.
	 */
	private DefaultListModel visibleRows = new DefaultListModel();
    
	// true while a filter is applied to the visible rows
	private boolean filtered = false;
    
	private SortedSetMap listeners = new SortedSetMap();
	private IndexedList source;
	/**
	 * Last key and values passed to setFilter, kept so load can reapply them. The initial header
	 * key means no filter.
	 */
	private DataKey filterType = DataKey.headerKey;
	private Object[] filterValues = null;
    
	{
		// Runs before any constructor body, when the row list is still empty. The list listener is
		// added after this first reset, so it does not see the initial clear.
		resetFilter();
		this.visibleRows.addListDataListener(new EmptyListDataListener(this));
	}

	/**
	 * @param filter (Boolean) Indicates whether the table view should be filtered or not.
	 */
	public void setFilter(DataKey dataKey, Object[] objects, boolean filter)
    {
		// The key and values are stored even when filter is false. load only reapplies them while
		// filtered is true, and the reset below sets it to false.
		this.filterType = dataKey;
        this.filterValues = objects;
        
		if (filter)
		{
			// Counter key: keeps records whose index equals any of the given Integers; e.g. values
			// {2, 5} over indices 1 to 6 keep records 2 and 5. A record is added once per matching
			// value, so duplicate values give duplicate rows.
			if (dataKey.equals(DataKey.counterKey))
			{
				int[] indices = new int[objects.length];
				for (int i = 0; i < indices.length; ++i)
					indices[i] = ((Integer)objects[i]).intValue();
                
				this.filtered = true;
				List records = new ArrayList();
				for (int i = 0; i < this.rows.size(); ++i)
				{
					NetworkAdapterInfo adapterRecord = (NetworkAdapterInfo)this.rows.get(i);
					for (int j = 0; j < indices.length; ++j)
						if (adapterRecord.getIndex() == indices[j]) records.add(adapterRecord);
				}
				setRows((NetworkAdapterInfo[])records.toArray(new NetworkAdapterInfo[0]));
				return;
			}
			// Summary key: only the first MacAddress is used, so an empty value array throws at
			// addresses[0]. A hex string of exactly 17 characters shows the first exact match. A
			// shorter string keeps every record whose formatted MAC starts with it. No match in
			// either case empties the visible rows.
			if (dataKey.equals(DataKey.summaryKey))
			{
				MacAddress[] addresses = new MacAddress[objects.length];
				for (int i = 0; i < addresses.length; ++i)
					addresses[i] = (MacAddress)objects[i];
                
				this.filtered = true;
				String address = addresses[0].toHexString();
				if (address.length() == 17)
				{
					if (!selectByKey(address)) setRows(new NetworkAdapterInfo[0]);
					return;
				}
				if (!filterByPrefix(address)) setRows(new NetworkAdapterInfo[0]);
				return;
			}
			// Port key: keeps records that have at least one IP address equal to one of the slots.
			// An empty slot array keeps every record.
			if (dataKey.equals(DataKey.portKey))
			{
				Slot[] types = new Slot[objects.length];
				for (int i = 0; i < types.length; ++i)
					types[i] = (Slot)objects[i];
				filterByTypes(types);
				return;
			}
			// Address key: keeps records whose adapter type equals one of the link states. As with
			// the counter key, duplicate values duplicate rows.
			if (dataKey.equals(DataKey.addressKey))
			{
				LinkState[] categories = new LinkState[objects.length];
				for (int i = 0; i < categories.length; ++i)
					categories[i] = (LinkState)objects[i];
				filterByCategories(categories);
				return;
			}
			// Any key other than the four above and the header key is rejected. The header key
			// falls through to a full reset.
			if (!dataKey.equals(DataKey.headerKey))
				throw new IllegalArgumentException(new StringBuffer().append("Unknow Filter Type - ").append(dataKey.getName()).toString());
		}
		resetFilter();
	}

	private void filterByCategories(LinkState[] categories)
	{
		this.filtered = true;
		List recordsFiltered = new ArrayList();
		for (int i = 0; i < this.rows.size(); ++i)
		{
			NetworkAdapterInfo adapterRecord = (NetworkAdapterInfo)this.rows.get(i);
			for (int j = 0; j < categories.length; ++j)
				if (adapterRecord.getAdapterType().equals(categories[j])) recordsFiltered.add(adapterRecord);
		}
		setRows((NetworkAdapterInfo[])recordsFiltered.toArray(new NetworkAdapterInfo[0]));
	}

	public int size()
	{
		return this.rows.size();
	}
    
	private void resetFilter()
	{
		this.filtered = false;
		setRows((NetworkAdapterInfo[])this.rows.toArray(new NetworkAdapterInfo[this.rows.size()]));
	}
    
	private boolean selectByKey(String address)
	{
		// Shows only the first record whose formatted MAC equals the address. When none matches,
		// it returns false and leaves the visible rows as they were, and the caller then empties
		// them.
		for (int i = 0; i < size(); ++i)
		{
			NetworkAdapterInfo record = (NetworkAdapterInfo)this.rows.get(i);
			if (record.formatMacAddress().equals(address))
			{
				setRows(new NetworkAdapterInfo[] { (NetworkAdapterInfo)this.rows.get(i) });
				return true;
			}
		}
		return false;
	}
    
	private boolean filterByPrefix(String address)
	{
		// This local flag hides the field of the same name. It only records whether any prefix
		// matched, and the visible rows change only in that case.
		boolean filtered = false;
		List records = new ArrayList();
		for (int i = 0; i < size(); ++i)
		{
			NetworkAdapterInfo record = (NetworkAdapterInfo)this.rows.get(i);
			if (record.formatMacAddress().startsWith(address))
			{
				records.add(record);
				filtered = true;
			}
		}
		if (filtered) setRows((NetworkAdapterInfo[])records.toArray(new NetworkAdapterInfo[0]));
		return filtered;
	}
    
	private void filterByTypes(Slot[] types)
	{
		this.filtered = true;
		List recordsFiltered = new ArrayList();
		NetworkAdapterInfo[] adapterRecords = (NetworkAdapterInfo[])this.rows.toArray(new NetworkAdapterInfo[0]);
		for (int i = 0; i < adapterRecords.length; ++i)
		{
			boolean matched = matchesAnyType(types, adapterRecords[i]);
			if (matched) recordsFiltered.add(adapterRecords[i]);
		}
		if (recordsFiltered.isEmpty())
		{
			setRows(new NetworkAdapterInfo[0]);
			return;
		}
		setRows((NetworkAdapterInfo[])recordsFiltered.toArray(new NetworkAdapterInfo[0]));
	}
    
	private boolean matchesAnyType(Slot[] types, NetworkAdapterInfo adapterRecord)
	{
		boolean matches = false;
		// No types means no restriction, so every record matches. Otherwise the result is true
		// once any slot equals any of the record's IP addresses; e.g. types {A, B} and addresses
		// {B} give true.
		if (types.length == 0) return true;
		for (int i = 0; i < types.length; ++i)
		{
			Slot type = types[i];
			boolean isEqual = false;
			for (int j = 0; j < adapterRecord.getIpAddresses().length; ++j)
				if (adapterRecord.getIpAddresses()[j].equals(type))
				{
					isEqual = true;
					break;
				}
			if (isEqual) matches = true;
		}
		return matches;
	}

	// the element removal and addition calls on the DefaultListModel fire list events
	private void setRows(NetworkAdapterInfo[] objects)
	{
		// Replaces the visible rows wholesale, then sends one table-changed event after the list
		// events fired by the list model.
		this.visibleRows.removeAllElements();
		for (int i = 0; i < objects.length; ++i)
			this.visibleRows.addElement(objects[i]);
		fireTableChanged();
	}
    
	public boolean isFiltered()
	{
		return this.filtered;
	}
    
	public int getColumnCount()
	{
		return COLUMN_NAMES.length;
	}
    
	public int getRowCount()
	{
		return this.visibleRows.size();
	}
    
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}
    
    /**
     * Set on first use to Object.class, the component type of an Object array, and returned for
     * every column.
     */
    private static Class columnClass;
    
	public Class getColumnClass(int columnIndex)
	{	
        if (columnClass == null)
        {
		    columnClass = new Object[0].getClass().getComponentType();
        }
        
		return columnClass;
	}
    
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// A row index past the visible rows yields null instead of throwing; a column index above
		// 3 also yields null.
		if (rowIndex >= this.visibleRows.size()) return null;
		NetworkAdapterInfo record = (NetworkAdapterInfo)this.visibleRows.get(rowIndex);
		if (columnIndex == 0)
			return String.valueOf(record.getIndex());
		
        if (columnIndex == 1)
			return record.formatMacAddress();
		if (columnIndex == 2)
			return record.joinIpAddresses();
		
        if (columnIndex == 3)
			return record.getAdapterType();
        
		return null;
	}
    
	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{
		// isCellEditable is always false, so any write is refused with an exception.
		throw new IllegalArgumentException();
	}
    
	public String getColumnName(int columnIndex)
	{
		return FilterTableModel.COLUMN_NAMES[columnIndex];
	}
    
	public void addTableModelListener(TableModelListener l)
	{
		this.listeners.add(0, l);
	}
    
	public void removeTableModelListener(TableModelListener l)
	{
		this.listeners.remove(l);
	}
    
	public void fireTableChanged()
	{
        // A new notifier wrapping this model is made for each call and applied to every stored
        // listener.
        TableModelNotifier notifier = new TableModelNotifier(this);
        
		this.listeners.forEachValue(notifier);
	}
    
	public void load(IndexedList source)
	{
		this.source = source;
		if (this.source.size() == 0)
        {
            // an empty source clears both the cached and the visible rows
            clearRows();
        }
        else
        {
            // drop the cached records before the new ones are read
            this.rows.clear();
        }
		// Entries are parsed in order. A null entry, or one that parses to no records, stops the
		// load, and the rows are cleared only when it is the first entry. Records from earlier
		// entries therefore stay.
		for (int i = 0; i < this.source.size(); ++i)
		{
			ByteKey recordByteKey = (ByteKey)this.source.get(i);
			if (recordByteKey == null)
			{
				if (i == 0) clearRows();
				return;
			}
			
            PortRecordParser recordParser = new PortRecordParser(
                    recordByteKey.getBytes(), ModuleType.DAC_GE);
            
            if (recordParser.isEmpty())
			{
				if (i == 0) clearRows();
				return;
			}
            
			NetworkAdapterInfo[] adapterRecords = recordParser.getRecords();
			for (int j = 0; j < adapterRecords.length; ++j)
				this.rows.add(adapterRecords[j]);
            
			// The visible rows are rebuilt after each entry rather than once at the end, so
			// loading n entries notifies the listeners n times.
			if (this.filtered)
			{
                // reapply the active filter to the reloaded rows
				setFilter(this.filterType, this.filterValues, true);
			}
			else
				setRows((NetworkAdapterInfo[])this.rows.toArray(new NetworkAdapterInfo[this.rows.size()]));
		}
	}
    
	public void clearRows()
	{
		// Unlike resetFilter, this also empties the cached records, and it leaves the filtered
		// flag unchanged.
		this.visibleRows.clear();
		this.rows.clear();
		fireTableChanged();
	}
    
}
