/*
 * Columns of a per-port policer table: the port row key and its schedule.
 */
package portal.config.ethernet.qos;

import portal.publishers.Column;
import portal.publishers.ColumnRow;
import portal.publishers.TableColumns;

public interface CePolicerConfigTable$PortPolicerTable extends TableColumns
{
	ColumnRow port();

	Column schedule();
}
