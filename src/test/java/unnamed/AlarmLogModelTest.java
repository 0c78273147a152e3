package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.ButtonStyle;
import wmt.common.framework.EventOID;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.AlarmEvent;

/**
 * Job 31 (event browser): the session's correlated event log keeps the terminal's log entries in
 * order, once each; an entry that lowers an alarm clears the raising entry it refers to.
 */
public class AlarmLogModelTest {

    @Test
    public void aLoweringEntryClearsTheEntryItRefersTo() throws Exception {
        AlarmLogModel log = (AlarmLogModel) DeviceSession.open(ComponentId.terminalCorrelatedAlarmLogModel);
        AlarmDescriptor alarm = new AlarmDescriptor(new EventOID("1.9.7"), "Link down", 4, true, AlarmSeverity.MAJOR, null);
        ZonedDate raisedAt = new ZonedDate(new Date(1000000000000L), TimeZone.getTimeZone("UTC"));
        ZonedDate loweredAt = new ZonedDate(new Date(1000000060000L), TimeZone.getTimeZone("UTC"));
        int before = log.getItems().size();
        log.report(alarm, "terminal", "Link down", true, "", raisedAt, 5, -1, "raised", 0);
        log.report(alarm, "terminal", "Link down", true, "", raisedAt, 5, -1, "raised", 0);
        log.report(alarm, "terminal", "Link down", false, "", loweredAt, 6, 5, "lowered", 0);
        List entries = log.getItems();
        assertEquals(before + 2, entries.size());
        assertSame(ButtonStyle.RAISED, ((AlarmEvent) entries.get(before)).getState());
        assertSame(ButtonStyle.LOWERED, ((AlarmEvent) entries.get(before + 1)).getState());
    }
}
