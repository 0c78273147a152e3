/*
 * Produces one table row per circuit of every unit in the display publisher, and pushes a row's
 * selection back into the panel's three selection properties. getRows expands each cell over its
 * first port range and names both endpoints through the map from mapSource. It marks the row whose
 * slot and index equal the current selection. transformRows then walks those rows in order to
 * clear, reapply or pick a selection, and getRowDefinitions lists the publishers these two methods
 * read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Table schema listing one row per circuit, with the current selection marked.
final class CircuitRowProvider implements portal.publishers.TableSchema
{
	private SelectionEditorPanel context;
	private final portal.publishers.Publisher mapSource;
	
	CircuitRowProvider( SelectionEditorPanel context, portal.publishers.Publisher mapSource)
	{
		this.context = context;
		this.mapSource = mapSource;
	}
	
	// Publishers the rows depend on.
	public portal.publishers.Dependency[] getRowDefinitions()
	{
		// Includes valueSource, which only transformRows reads, and mapSource, which getRows uses
		// to render endpoint names.
		return new portal.publishers.Dependency[] {
				context.displaySource, 
				context.firstProperty, 
				context.secondProperty, 
				context.thirdProperty, 
				context.valueSource,
				mapSource };			
	}

	public portal.publishers.Attribute[] getColumns2()
	{
		return new portal.publishers.Attribute[]
		{
			SelectionEditorPanel.firstColumnFlag,
			SelectionEditorPanel.secondColumnFlag,
			SelectionEditorPanel.thirdColumnFlag,
			SelectionEditorPanel.fourthColumnFlag,
			SelectionEditorPanel.enabledFlag,
			SelectionEditorPanel.visibleFlag,
			SelectionEditorPanel.editableFlag
		};
	}
	
	public List getRows()
	{
		final List dest = new ArrayList();
		
		// Each cell carries a position, a unit and two port slots, each slot holding a connectable
		// endpoint under its primary key and a port range under its secondary key.
		for ( Iterator it = portal.config.circuits.CircuitResolver.iteratorOf( 
				portal.publishers.WidgetUpdateListener.wrap( context.displaySource)); it.hasNext(); )
		{
			final portal.publishers.Cell cell = (portal.publishers.Cell) it.next();
			final portal.config.circuits.CircuitPosition pos = 
				(portal.config.circuits.CircuitPosition) cell.get( portal.config.circuits.CircuitBuilder.rawIndexKey);
			
			final int posIndex = pos.getIndex(); 
			
			final portal.config.circuits.CircuitGroup unit = (portal.config.circuits.CircuitGroup) 
				cell.get( portal.config.circuits.CircuitBuilder.unitKey);
			
			final portal.config.circuits.CircuitConnectable connectableA = (portal.config.circuits.CircuitConnectable) 
				cell.get( portal.config.circuits.CircuitBuilder.portSlots[ 0].primary);
			
			final portal.config.circuits.CircuitEndpoint endpointA = 
				portal.config.circuits.CircuitEndpoint.makeDisplay( (Map) mapSource.getValue(), connectableA);
			
			final portal.config.circuits.PortRange ra = (portal.config.circuits.PortRange) 
				cell.get( portal.config.circuits.CircuitBuilder.portSlots[ 0].secondary);
			
			final portal.config.circuits.PortRange rb = (portal.config.circuits.PortRange) 
				cell.get( portal.config.circuits.CircuitBuilder.portSlots[ 1].secondary);
			
			final portal.config.circuits.CircuitConnectable connectableB = (portal.config.circuits.CircuitConnectable) 
				cell.get( portal.config.circuits.CircuitBuilder.portSlots[ 1].primary);
			
			final portal.config.circuits.CircuitEndpoint endpointB = 
				portal.config.circuits.CircuitEndpoint.makeDisplay( (Map) mapSource.getValue(), connectableB);
			
			// Rows are counted by the first range's size, and the same i offsets both ranges: with
			// min 1 for A and 9 for B, i 2 gives ports 3 and 11.
			for ( int i = 0; i < ra.getSize(); i++)
			{
				final String displayName = unit.getCircuitName( i);
				
				// The index is one-based plus the position offset, and the slot is the position
				// index plus one, so offset 4, i 0 and position index 2 give index 5 and slot 3.
				// The index is stored under visibleFlag and the slot under editableFlag, so
				// transformRows can compare them.
				final Decimal applyIndex = new Decimal( (i + 1) + pos.getOffset());
				final Decimal applySlot = new Decimal( posIndex + 1);
				// A row counts as selected only when slot and index both match and the third
				// property is non-zero, and the zero that transformRows writes when clearing
				// disables every match.
				final boolean selected =
					((Decimal) context.firstProperty.getValue()).equals( applySlot) 
					&& ((Decimal) context.secondProperty.getValue()).equals( applyIndex) 
					&& ((Decimal) context.thirdProperty.getValue()).intValue() != 0;
				
				final portal.publishers.ParameterMap asMap = new portal.publishers.ParameterMap();
				asMap.put( SelectionEditorPanel.firstColumnFlag, displayName);
				asMap.put( SelectionEditorPanel.enabledFlag, IncrementOperation.toBoolean( selected));
				asMap.put( SelectionEditorPanel.secondColumnFlag, 
						endpointA.getDisplayName() + " " + AttributeKeys.ENDPOINT_PORT_LABEL.resolve( false, new String[ 0]) + "  " + (i + ra.getMin()));
				asMap.put( SelectionEditorPanel.thirdColumnFlag, 
						endpointB.getDisplayName() + " " + AttributeKeys.ENDPOINT_PORT_LABEL.resolve( false, new String[ 0]) + "  " + (i + rb.getMin()));
				asMap.put( SelectionEditorPanel.fourthColumnFlag, connectableA.getCircuitType().getName());
				asMap.put( SelectionEditorPanel.visibleFlag, applyIndex);
				asMap.put( SelectionEditorPanel.editableFlag, applySlot);
				
				dest.add( new portal.publishers.Row( asMap));
			}
		}
		
		return dest;
	}

	// Applies the rows' selection flags to the panel's selection properties.
	public List transformRows(final List rows)
	{
		// Rows are checked in list order. A matching row that is disabled clears all three
		// properties to zero and publishes an empty name, and a matching enabled row rewrites the
		// same values and carries on. The first enabled row that does not match becomes the new
		// selection and ends the loop.
		for ( Iterator it = rows.iterator(); it.hasNext();)
		{
			final portal.publishers.Row r = (portal.publishers.Row) it.next();
			
			final boolean selectionMatch = 
				((Decimal) context.firstProperty.getValue()).equals( r.get( SelectionEditorPanel.editableFlag))
				&& ((Decimal) context.secondProperty.getValue()).equals( r.get( SelectionEditorPanel.visibleFlag)) 
				&& ((Decimal) context.thirdProperty.getValue()).intValue() != 0;
			
			if ( selectionMatch && ! ((Boolean) r.get( SelectionEditorPanel.enabledFlag)).booleanValue())
			{
				context.firstProperty.setValue( new Decimal( 0.0));
				context.secondProperty.setValue( new Decimal( 0.0));
				context.thirdProperty.setValue( new Decimal( 0.0));
				context.selectionValue.publish( "");
			}
			else if ( selectionMatch && ((Boolean) r.get( SelectionEditorPanel.enabledFlag)).booleanValue())
			{
				context.firstProperty.setValue( r.get( SelectionEditorPanel.editableFlag));
				context.secondProperty.setValue( r.get( SelectionEditorPanel.visibleFlag));
				// The third property takes the current valueSource value, so a zero there leaves
				// later rows unable to match.
				context.thirdProperty.setValue( context.valueSource.getValue());
				context.selectionValue.publish( r.get( SelectionEditorPanel.firstColumnFlag));
				
				System.out.println( AttributeKeys.SELECTION_APPLIED_MESSAGE.resolve( false, new String[ 0]));
			}
			else if ( ! selectionMatch && ((Boolean) r.get( SelectionEditorPanel.enabledFlag)).booleanValue())
			{
				context.firstProperty.setValue( r.get( SelectionEditorPanel.editableFlag));
				context.secondProperty.setValue( r.get( SelectionEditorPanel.visibleFlag));
				context.thirdProperty.setValue( context.valueSource.getValue());
				context.selectionValue.publish( r.get( SelectionEditorPanel.firstColumnFlag));
				
				System.out.println( AttributeKeys.SELECTION_APPLIED_MESSAGE.resolve( false, new String[ 0]));
				break;
			}
		}
		
		return null;
	}

	public Integer getRowLimit()
	{
		return null;
	}
}
