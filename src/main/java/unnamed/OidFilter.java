/*
 * Row condition that accepts a cell when its binding's event id matches one collected from a list
 * of rows. The ids are gathered into a set once in the constructor; equality and hashing go
 * through ReflectionHelper.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import portal.publishers.Cell;
import portal.publishers.Row;
import portal.publishers.RowCondition;
import wmt.common.framework.AlarmDescriptor;

final class OidFilter implements ValueChangeListener2, RowCondition
{
    public OidFilter(List rows)
    {
        _oids = new HashSet();
        // Later changes to the row list do not affect the id set, and repeated ids are stored
        // once.
        for( Iterator i = rows.iterator(); i.hasNext(); )
        {
            Row row = (Row)i.next();
            AlarmDescriptor bind = (AlarmDescriptor)row.get(SnmpInterfaceTable.colBinding);
            wmt.common.framework.EventOID oid = bind.getEventId();
            _oids.add(oid);
        }
    }

    public final boolean equals(Object object)
    {
        return ReflectionHelper.equalsDeep(this, object);
    }

    public final int hashCode()
    {
        return ReflectionHelper.hashCode(this);
    }

    public final boolean applies(Cell cell)
    {
        AlarmDescriptor bind = (AlarmDescriptor)cell.getValue(SnmpInterfaceTable.colBinding);
        return _oids.contains(bind.getEventId());
    }

    private final Set _oids;
}
