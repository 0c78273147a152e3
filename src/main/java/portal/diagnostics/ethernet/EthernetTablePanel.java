/*
 * Wraps a FilterableTable over the given column table with two columns: a right-aligned VC column
 * from STATUS_ATTRIBUTE and a status column from ALT_ATTRIBUTE rendered through Status.CONVERTER.
 */
package portal.diagnostics.ethernet;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import portal.publishers.ColumnTable;

import unnamed.AttributeKeys;
import unnamed.ColumnRendererEditor;
import unnamed.FilterableTable;
import unnamed.PublisherColumn;

public final class EthernetTablePanel
{
	private FilterableTable table;

	public EthernetTablePanel(ColumnTable topLevelTable, boolean realTime)
	{
		// realTime is passed in two argument positions of the table constructor.
		table = new FilterableTable(null, topLevelTable, realTime, -1, realTime, false);
		
		table.addColumn(new PublisherColumn("VC",PortPublishers.STATUS_ATTRIBUTE, false, SwingConstants.RIGHT));
		table.addColumn(new ColumnRendererEditor(AttributeKeys.status.format(false), PortPublishers.ALT_ATTRIBUTE, Status.CONVERTER));
	}

	public JComponent getComponent()
	{
		return this.table.getComponent();
	}
}
