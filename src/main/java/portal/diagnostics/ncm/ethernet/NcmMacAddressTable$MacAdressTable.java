/*
 * Declares five ColumnRow accessors on a TableColumns table: vid, status, address,
 * portMembersDisplay and portMembers.
 */
package portal.diagnostics.ncm.ethernet;

import portal.publishers.ColumnRow;
import portal.publishers.TableColumns;

interface NcmMacAddressTable$MacAdressTable extends TableColumns
{

   ColumnRow vid();

   ColumnRow status();

   ColumnRow address();

   ColumnRow portMembersDisplay();

   ColumnRow portMembers();
}
