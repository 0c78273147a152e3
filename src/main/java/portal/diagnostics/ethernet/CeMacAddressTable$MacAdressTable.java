/*
 * Declares five named column accessors; EthernetPanel maps a table onto them and shows four as
 * columns.
 */
package portal.diagnostics.ethernet;

import portal.publishers.ColumnRow;
import portal.publishers.TableColumns;

interface CeMacAddressTable$MacAdressTable
	extends TableColumns
{
	ColumnRow vid();

	ColumnRow status();

	ColumnRow address();

	ColumnRow portMembersDisplay();

	ColumnRow portMembers();
}
