package portal.config.circuits;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import portal.publishers.BundleEntry;
import portal.publishers.BundleTable;
import portal.publishers.ColumnTable;
import portal.publishers.Row;

import unnamed.Notifiable;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.TransactionManager;

import wmt.common.framework.SortedChangeSet;

public class CircuitMerger implements Notifiable
{
	private CircuitEditorPanel owner;
	
	CircuitMerger(CircuitEditorPanel panel)
	{
		owner = panel;
	}
	
    public final void refreshState()
    {
    	if (owner.state.hasValue())
    	{
    		owner.contentPanel.setEnabled(true);
    		
    		// get the selected endpoint
    		CircuitEndpoint endpoint = ((CircuitEndpoint)owner.state.getValue());
    		
    		// setup dependents
    		CircuitConnectable connectable = endpoint.getConnectable();
    		owner.provider.setSelection(CircuitAllocator.create(owner.session, connectable), connectable);
    		owner.provider.setFilter(new ConnectableKey(connectable));
    	}
    	else 
    		owner.contentPanel.setEnabled(false);
    }

    public CircuitMerger()
    {
    }
	
    /**
     * Merges each run of adjacent selected circuits into its first circuit inside one transaction.
     * The transaction is ended even if an error is thrown.
     */
    public static void connectCircuits(ColumnTable circuits, BundleTable c, int[] selectedRows)
    {
    	// begin transaction
    	TransactionManager.begin();
    	
    	try
    	{
	        // Group adjacent circuits
	    	List circuitGroups = groupRows(circuits, selectedRows);
	    	Row circuit, circuit2;
	    	List frame;
	    	int index;
	        
	    	// Connect groups of circuits
	        BundleTable circuitTable = c;
	        int inserted;
	        SortedSet deleted = new TreeSet();
	        Iterator circuitIter, groupIter = circuitGroups.iterator();
	        while (groupIter.hasNext())
	        {
	        	// Fetch the first and last circuit of the group
	        	frame = (List)groupIter.next();
	        	circuit = (Row)frame.get(0);
	        	circuit2 = (Row)frame.get(frame.size() - 1);
	        
				// Determine row
	        	index = ((Integer)circuit.get(CircuitAllocator.indexKey)).intValue();
	        	BundleEntry row = new BundleEntry(circuitTable, index);
	
	        	// Fetch the connector type of the endpoint
				inserted = CircuitSupport.findIndexOf(
				    row,
				    ((CircuitEndpoint)circuit.get(CircuitAllocator.connectableKey)).getConnectable().getSubConnectable());
				
				// and get the property bundles that hold the range information
				ContextPair connector = CircuitSupport.connectors[inserted];
				ContextPair connectionSet = CircuitSupport.connectorAt(inserted);
				
				// Calculate range
	        	int beginPort = ((CircuitRange)circuit.get(CircuitAllocator.rangeKey)).getMin();
	        	int endPort = ((CircuitRange)circuit2.get(CircuitAllocator.rangeKey)).getMax();
	        	PortRange range = new PortRange(beginPort, endPort);
	        	
	        	// Update insertion port tool
	        	circuitTable.setValue(index, connectionSet.secondary, range);
				
	        	// Update intermediate port tool
				if(((CircuitConnectable)row.get(connectionSet.primary)).equals(
						row.get(connector.primary)))
					circuitTable.setValue(index, connector.secondary, range);
				else
				{
					// Calculate range
		        	int beginPort2 = ((CircuitRange)circuit.get(CircuitAllocator.adjustedRangeKey)).getMin();
		        	int endPort2 = ((CircuitRange)circuit2.get(CircuitAllocator.adjustedRangeKey)).getMax();
		        	PortRange adjustedRange = new PortRange(beginPort2, endPort2);
					circuitTable.setValue(index, connector.secondary, adjustedRange);
				}
        	
		        mergeCircuits(circuitTable, deleted, frame, circuit, index);
	        }
	        
	        // Delete the outdated circuits (must be done last)
	        circuitIter = deleted.iterator();
	        while (circuitIter.hasNext())
	        	circuitTable.removeRow(-((Integer)circuitIter.next()).intValue());
    	}
    	
    	finally
    	{
    		TransactionManager.end();
    	}
    }
    
    private static void mergeCircuits(BundleTable circuitTable, SortedSet deleted, List values, Row to, int i)
    {
        // Fetch the name & expand items
        List items = new ArrayList();
        Row from;
        Iterator iterator = values.iterator();
        while (iterator.hasNext())
        {
        	from = (Row)iterator.next();
        	items.addAll(((CircuitGroup)from.get(CircuitAllocator.sizeKey)).getCircuitNames());
            deleted.add(CheckBoxSlotSelectorWidget.boxInteger(-((Integer)from.get(CircuitAllocator.indexKey)).intValue()));
        }
        
        // Keep the circuit that receives the merge
        deleted.remove(CheckBoxSlotSelectorWidget.boxInteger(-i));
        
        // Create property field
        CircuitGroup circuitGroup = new CircuitGroup(
				((CircuitGroup)to.get(CircuitAllocator.sizeKey)).getName(),
				items);
        
        // Store the merged group on the kept circuit
        circuitTable.setValue(i, CircuitSupport.nameProperty, circuitGroup);
    }
    
    /**
     * Returns groups of two or more valid, connected circuits in sorted row order, where each
     * circuit shares the previous one's connectable and both its ranges follow on. Out-of-range
     * and duplicate selections are dropped.
     */
    private static List groupRows(ColumnTable circuits, int[] selectedRows)
    {
        // initialize
        Row lastCircuitRow, circuit;
        List groupMatches = new ArrayList();
        List group = new ArrayList();
        TreeSet elements = new TreeSet();
        int i, rowCount;
        
        // Scrub the array
		i = selectedRows.length;
		int j;
		for (j =0; j< i; j++)
		{
			rowCount = selectedRows[j];

			int rowCount2 = circuits.getRowCount();
			if(rowCount < 0 || rowCount >= rowCount2) continue;
			
			elements.add((CheckBoxSlotSelectorWidget.boxInteger(rowCount)));
		}
		
        Iterator it = elements.iterator();
        Integer curr;
        while (it.hasNext())
        {
            // Find the next circuit
            curr = (Integer)it.next();

            lastCircuitRow = Row.getRow(circuits, curr);

            // Skip circuits that are not added, not valid or not connected
            if (lastCircuitRow.get(CircuitAllocator.indexKey) == null
                    || !((SortedChangeSet)lastCircuitRow.get(CircuitAllocator.validKey)).isEmpty()
                    || ((CircuitEndpoint)lastCircuitRow.get(CircuitAllocator.connectableKey)).isNotConnected())
            {
                // Reset merge data
				group = flushGroup(groupMatches, group);
                continue;
            }

            if (group.isEmpty())
            {
                group.add(lastCircuitRow);
                continue;
            }

            // Test if the incoming circuit can be merged into the previous
            circuit = (Row)group.get(group.size() - 1);
            if (!((CircuitEndpoint)circuit.get(CircuitAllocator.connectableKey)).getConnectable().equals(
                        ((CircuitEndpoint)lastCircuitRow.get(CircuitAllocator.connectableKey)).getConnectable())
                    || !((CircuitRange)circuit.get(CircuitAllocator.adjustedRangeKey)).follows(
                        ((CircuitRange)lastCircuitRow.get(CircuitAllocator.adjustedRangeKey)))
                    || !((CircuitRange)circuit.get(CircuitAllocator.rangeKey)).follows(
                        ((CircuitRange)lastCircuitRow.get(CircuitAllocator.rangeKey))))
            {
                // Reset merge data
				group = flushGroup(groupMatches, group);
            }

            // Add a match
			group.add(lastCircuitRow);
        }

        // Keep the last group if it has more than one circuit
        flushGroup(groupMatches, group);

        return groupMatches;
    }
	
	// Stores the group if it has more than one circuit and starts a new one
	private static List flushGroup(List groupMatches, List group) {
		if (group.size() > 1)
		    groupMatches.add(group);
		
		return new ArrayList();
	}
	
    /**
     * Any failure while grouping is treated as there being no groups.
     */
    public static boolean hasGroups(ColumnTable circuits, int[] selectedRows)
    {
    	try
    	{
    		return groupRows(circuits, selectedRows).size() > 0;
    	}
    	catch (Throwable t)
    	{
    		return false;
    	}
    }
}
