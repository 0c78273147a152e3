/*
 * Column accessors for the multicast circuit module table, which is both a column set and a bundle
 * table. ModuleTableFilter, ValidModuleFilter and ValueFactory read rows through these accessors.
 */
package portal.config.circuits;

import portal.publishers.Column;
import portal.publishers.TableColumns;

public interface MultiCastCircuitModuleTable extends
    TableColumns, portal.publishers.BundleTable
{
    Column local();
    portal.publishers.SimpleColumn remote();
    portal.publishers.SimpleColumn direction();
    portal.publishers.SimpleColumn directionModifyable();
    portal.publishers.SimpleColumn localPort();
    portal.publishers.SimpleColumn remotePort();
    portal.publishers.SimpleColumn name();
    Column invalidContexts();
    Column src();
    Column valid();
}
