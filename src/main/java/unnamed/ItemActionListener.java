/*
 * On an action event, takes the first row of the publisher's list, reads the alarm descriptor in
 * its binding column and passes its event id to the panel's help display.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import portal.publishers.Publisher;
import portal.publishers.Row;
import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.EventOID;

final class ItemActionListener implements ActionListener {
	private AlarmHistoryPanel owner;
	private Publisher source;

	ItemActionListener(AlarmHistoryPanel owner, Publisher source) {
		this.owner = owner;
		this.source = source;
	}

	public final void actionPerformed(ActionEvent e) {
		// Returns when there is no value or the list is empty, so get(0) below has a row.
		if (!source.hasValue() || ((List) source.getValue()).size() <= 0) return;
		EventOID object = ((AlarmDescriptor) ((Row) ((List) source.getValue()).get(0)).get(SnmpInterfaceTable.colBinding)).getEventId();
		owner.showHelp(object);
	}
}
