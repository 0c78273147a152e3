/*
 * Returns a new list on each call, holding only the date and time entries that TableExportPanel
 * adds from the channel panel's properties.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.gui.utilities.TableExportPanel;

final class ListProvider implements wmt.common.gui.utilities.ItemSource
{
	private ChannelPanel channel;

	ListProvider(ChannelPanel chpan)
	{
		channel = chpan;
	}

	public final List getItems()
	{
		ArrayList results = new ArrayList();

		TableExportPanel.addDateTimeInfo(results, channel.properties);

		return results;
	}
}
