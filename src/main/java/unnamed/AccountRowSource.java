/*
 * Lists the user accounts held in the owning panel's accounts table as rows for a schema-driven
 * table, with three columns and the accounts table as its one dependency. getRows rebuilds the row
 * list from scratch on each call by reading the panel's table directly, and the transform and
 * row-limit hooks both return null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.Dependency;
import portal.publishers.Row;
import portal.publishers.TableSchema;
import syviza.definition.ProtocolAttributes;

final class AccountRowSource implements TableSchema
{
    private UserManagementPanel owner;

    AccountRowSource(UserManagementPanel panel)
    {
        owner = panel;
    }

    public final Attribute[] getColumns2()
    {
        return (new Attribute[] {
            ProtocolAttributes.USER_NAME, ProtocolAttributes.ACCESS_LEVEL, UserManagementPanel.NO_FILTER
        });
    }

    public final Dependency[] getRowDefinitions()
    {
        return (new Dependency[] {
            owner.accounts
        });
    }

    /* Only rows with a non-empty user name are listed. */
    public final List getRows()
    {
        ArrayList arraylist = new ArrayList();
        for(int i = 0; i < owner.accounts.getRowCount(); i++)
        {
            Row row;
            String s;
            // A new Row is wrapped around index i and kept only if its user name is not the empty
            // string, so a table of 5 entries with 2 blank names yields 3 rows.
            if(!(s = (String)(row = new Row(owner.accounts, i)).get(ProtocolAttributes.USER_NAME)).equals(""))
                arraylist.add(row);
        }

        return arraylist;
    }

    public final List transformRows(List list)
    {
        return null;
    }

    public final Integer getRowLimit()
    {
        return null;
    }
}
