/*
 * Converts between a scope and a published cell value for protection-type factories. toCell
 * returns the filter's factory publisher only when the channel state is all clear and the filter
 * accepts its secondary alarm set, and null otherwise. fromCell reads a column table back into a
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.ValueConverter;
import wmt.common.framework.ProtectionTypeFilter;

final class ChannelPublisherSource
    implements ValueConverter
{

    private ChannelSet channelSet;

    ChannelPublisherSource(ChannelSet channelSet)
    {
        this.channelSet = channelSet;
    }

    public final Operand toCell(Scope scope)
    {
        DeviceStatusView status = channelSet.getChannelState(scope.getFramework());
        if(status.isAllClear() && ProtectionTypeFilter.accepts(status.getSecondaryAlarmSet()))
        {
            return ProtectionTypeFilter.createFactoryPublisher(scope);
        }
        return null;
    }

    public final Object fromCell(Operand cell)
    {
        ColumnTable table = (ColumnTable)cell;
        List list = new ArrayList();
        for(int i = 0; i < table.getRowCount(); i++)
        {
            // Each row adds its factoryKey value in row order, so an empty table gives an empty
            // list; a cell that is not a ColumnTable fails the cast above.
            list.add(table.getValue(i, ProtectionTypeFilter.factoryKey));
        }
        return list;
    }
}
