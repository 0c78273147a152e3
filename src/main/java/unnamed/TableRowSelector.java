package unnamed;

import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;

import portal.publishers.ColumnTable;
import portal.publishers.Publisher;
import portal.publishers.Row;

/**
 * Selects rows of the occurrences table up to the last history row whose priority matches the
 * alarm priority.
 */
final class TableRowSelector implements Notifiable
{
	private Publisher valueSource;
	private ColumnTable rowSource;
	private AlarmHistoryPanel panel;

	TableRowSelector(AlarmHistoryPanel alarmPanel, Publisher source, ColumnTable rows)
	{
		panel = alarmPanel;
		valueSource = source;
		rowSource = rows;
	}

	public final void syncSelection()
	{
		if (valueSource.isValid() && panel.alarmsToggle.isSelected() && rowSource.isBound())
		{
			//Get the occurrence table.
			JTable table = panel.occurrencesTable.getTable();

			//Initialize the good row, just in case we don't find one!
			int goodRow = 0;
			// Stays 0 when the alarm list is empty, so rows are then matched against priority 0.
			int searchRow = 0;

			//Get the priority of the last selected alarm so we can search through
			//the history table for rows in this priority...
			Row selectedAlarm;
			List sourceRows = (List)valueSource.getValue();
			// Only the last row in the list decides the priority searched for.
			for(Iterator i = sourceRows.iterator(); i.hasNext(); )
			{
				selectedAlarm = (Row)i.next();
				searchRow = ((Integer)selectedAlarm.get(SnmpInterfaceTable.colPriority)).intValue();
			}

			//Search through our history table to find the last row
			//whose priority matches the alarm's priority.
			for(int row = 0; row < rowSource.getRowCount(); row++)
			{
				int rowPriority = ((Integer)rowSource.getValue(row, SnmpInterfaceTable.colPriority)).intValue();
				if (searchRow == rowPriority)
				{
					goodRow = row;
				}
			}

			// goodRow starts at 0 and is only set to row indexes, so this test always passes; with
			// no match, row 0 alone is selected.
			if (goodRow >= 0)
			{
				panel.occurrencesTable.showRow(goodRow);

				//Select the rows up to the one that matches this alarm's priority.
				table.getSelectionModel().setSelectionInterval(0, goodRow);
			}
		}
	}
}
