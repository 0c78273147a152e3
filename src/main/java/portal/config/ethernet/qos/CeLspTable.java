/*
 * Columns of the LSP peer table: port row key, local and remote peer, and shutdown mode.
 */
package portal.config.ethernet.qos;

import portal.publishers.Column;
import portal.publishers.ColumnRow;
import portal.publishers.TableColumns;

public interface CeLspTable extends TableColumns
{
	ColumnRow port();

	Column localPeer();

	Column remotePeer();

	Column shutdownMode();
}
