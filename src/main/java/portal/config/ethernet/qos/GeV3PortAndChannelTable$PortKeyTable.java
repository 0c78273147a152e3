/*
 * Key columns shared by port tables: the instance, port and type rows.
 */
package portal.config.ethernet.qos;

import portal.publishers.ColumnRow;
import portal.publishers.TableColumns;

public interface GeV3PortAndChannelTable$PortKeyTable extends TableColumns
{
	ColumnRow instance();

	ColumnRow port();

	ColumnRow type();
}
