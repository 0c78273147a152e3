/*
 * When notified, walks the publisher's list of rows and hands each row's address column to the
 * panel.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import portal.publishers.Publisher;
import portal.publishers.Row;

final class NameListUpdater implements Notifiable {
	private AlarmHistoryPanel owner;
	private Publisher source;

	NameListUpdater(AlarmHistoryPanel owner, Publisher source) {
		this.owner = owner;
		this.source = source;
	}

	/**
	 * Adds the address column of every row, in list order, through updateTableLabels.
	 */
	public final void update() {
		// Without a value the labels stay as they are; an empty list makes no calls.
		if (!source.hasValue()) return;
		Iterator iterator = ((List) source.getValue()).iterator();
		while (iterator.hasNext()) {
			Row row = (Row) iterator.next();
			owner.updateTableLabels((String) row.get(SnmpInterfaceTable.colAddress));
		}
	}
}
