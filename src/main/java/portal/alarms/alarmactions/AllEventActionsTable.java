/*
 * Event actions table extended with a context chooser column; the factory binds combined tables to
 * it.
 */
package portal.alarms.alarmactions;

import portal.publishers.BundleTable;
import portal.publishers.Column;

import syviza.definition.Tables$EventActions;

public interface AllEventActionsTable extends BundleTable, Tables$EventActions {
	public Column contextChooser();
}
