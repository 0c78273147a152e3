/*
 * Builds the footer text from the current MacAddressFilter: with the filter on it gives the
 * filtered and total row counts, otherwise just the total, read straight from the tables rather
 * than from the publishers passed in.
 */
package portal.diagnostics.ethernet;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.AttributeKeys;

final class StatusFormatter
	implements ExpressionFunction
{
	private ColumnTable primaryTable;
	private ColumnTable secondaryTable;
	private EthernetPanel panel;

	StatusFormatter(EthernetPanel owner, ColumnTable mainData, ColumnTable dataSource)
	{
		panel = owner;
		primaryTable = mainData;
		secondaryTable = dataSource;
	}

	public Object evaluate(Publisher[] publishers)
	{
		MacAddressFilter filter = (MacAddressFilter)panel.publisher.get();
		if (filter.isOn())
		{
			StringBuffer formatter = new StringBuffer();
			
			// Example: 3 of 10 rows gives filteredCountLabel, a space, 3, filteredTotalLabel, a
			// space, 10; the unfiltered form puts the count right after its label with no space.
			return String.valueOf(formatter
				.append(AttributeKeys.filteredCountLabel.format(false)).append(" ")
				.append(primaryTable.getRowCount()).append(AttributeKeys.filteredTotalLabel.format(false)).append(" ")
				.append(secondaryTable.getRowCount()));
		}

		StringBuffer formatter = new StringBuffer();
		return formatter.append(AttributeKeys.entryCountLabel.format(false))
			.append(secondaryTable.getRowCount()).toString();
	}
}
