package portal.alarms.alarmactions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

import portal.publishers.Row;
import syviza.definition.ObjectDefs;
import unnamed.DeviceSession;
import unnamed.Scope;

/**
 * Job 23 (alarm/event actions): the actions screen lists the terminal's event action (the
 * stand-in's one), and an action added on the screen's model reaches the device's event action
 * table with Commit All: its own row (the unit's address, its destination as identity).
 */
public class AlarmActionsPanelTest {

    @Test
    public void anAddedActionReachesTheDevice() throws Exception {
        final Scope scope = DeviceSession.scope();
        final AlarmActionsPanel[] screen = new AlarmActionsPanel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                screen[0] = new AlarmActionsPanel(scope);
            }
        });
        final AlarmActionColumns actions = screen[0].columns;
        for (int i = 0; i < 150 && actions.getRowCount() < 1; i++)
            Thread.sleep(100);
        assertEquals(1, actions.getRowCount());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((portal.publishers.BundleTable) actions).addRow(new DefaultAlarmActionBuilder().buildRow(Row.getRows(actions)));
            }
        });
        DeviceSession.commit();
        byte[] identity = null;
        for (int i = 0; i < 150 && !Arrays.equals(new byte[] {0, 0, 1, 2}, identity); i++) {
            Thread.sleep(100);
            identity = DeviceSession.read(ObjectDefs.EVENT_ACTION_IDENTITY, 2);
        }
        // The first free destination: the same unit, slot 1, output 2.
        assertArrayEquals(new byte[] {0, 0, 1, 2}, identity);
        assertArrayEquals(new byte[] {127, 0, 0, 1}, DeviceSession.read(ObjectDefs.EVENT_ACTION_UNIT, 2));
    }
}
