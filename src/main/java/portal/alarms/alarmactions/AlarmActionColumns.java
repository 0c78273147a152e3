/*
 * Declares the column accessors of the alarm action table; index, trigger count and validity are
 * ColumnRow entries, and the others are plain Columns.
 */
package portal.alarms.alarmactions;

import portal.publishers.BundleTable;
import portal.publishers.Column;
import portal.publishers.ColumnRow;
import portal.publishers.TableColumns;

import unnamed.DescribedTreeNode;

public interface AlarmActionColumns extends DescribedTreeNode, TableColumns, BundleTable {
	public Column destIpAddress();
	public Column destOutput();
	public Column context();
	public Column severityThreshold();
	public Column useSeverityThreshold();
	public ColumnRow index();
	public ColumnRow numAlarmsAsTriggers();
	/**
	 * Holds, per row, a map from ContextId to the list of selected alarm indexes, which
	 * AlarmTreeOperand reads and writes.
	 */
	public Column selectedAlarms();
	public ColumnRow isValid();
}
