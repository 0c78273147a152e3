package portal.alarms.alarmactions;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import portal.publishers.Row;
import portal.publishers.SimpleColumnTable;
import unnamed.IpAddress;

/**
 * Alarm/event actions, add: a new event action is appended after the existing ones and
 * takes the first destination (address and output) that no existing action uses.
 */
public class DefaultAlarmActionBuilderTest {

    @Test
    public void aNewActionTakesTheFirstUnusedDestination() {
        AlarmActionColumns columns = (AlarmActionColumns) SimpleColumnTable.forClass(AlarmActionColumns.class);
        DefaultAlarmActionBuilder builder = new DefaultAlarmActionBuilder();
        List actions = new ArrayList();
        for (int i = 0; i < 5; i++)
            actions.add(builder.buildRow(actions));
        Row first = (Row) actions.get(0);
        Row fifth = (Row) actions.get(4);
        assertEquals(new IpAddress("127.0.0.1"), first.get(columns.destIpAddress()));
        assertEquals(Integer.valueOf(1), first.get(columns.destOutput()));
        assertEquals(Integer.valueOf(2), ((Row) actions.get(1)).get(columns.destOutput()));
        assertEquals(new IpAddress("127.0.0.2"), fifth.get(columns.destIpAddress()));
        assertEquals(Integer.valueOf(1), fifth.get(columns.destOutput()));
        assertEquals(Integer.valueOf(4), fifth.get(columns.index()));
    }
}
