package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;

import syviza.definition.TableIds;
import wmt.common.framework.ContextId;

/**
 * Active alarms: the alarms raised on the device, one state byte per alarm index, are
 * listed with their context, and an alarm cleared on the device leaves the list.
 */
public class AllActiveAlarmsModelTest {

    /** The stand-in's slot 3 holds a DAC, as with its --fit 3=3. */
    @BeforeClass
    public static void fitADac() {
        System.setProperty("device.fit", "3=3");
    }

    @Test
    public void raisedAlarmsAreListedAndAClearedOneLeaves() throws Exception {
        AllActiveAlarmsModel model = new AllActiveAlarmsModel(DeviceSession.scope());
        model.addListener(new Notifiable() {
            public void run() {
            }
        });
        raise(ContextId.TERMINAL, new byte[] {1, 0, 1});
        assertEquals(2, rows(model, 2));
        // The terminal's bitmap holds the system (index 0) and the management (index 2) alarms.
        assertEquals(new HashSet(Arrays.asList(new Object[] {ContextId.SYSTEM, ContextId.MANAGEMENT})),
            new HashSet(Arrays.asList(new Object[] {model.getValue(0, AllActiveAlarmsModel.contextColumn),
                model.getValue(1, AllActiveAlarmsModel.contextColumn)})));
        raise(ContextId.TERMINAL, new byte[] {1, 0, 0});
        assertEquals(1, rows(model, 1));
        assertEquals(ContextId.SYSTEM, model.getValue(0, AllActiveAlarmsModel.contextColumn));
        // The interface column names the terminal for its system alarm group.
        UnitIdColumnSet interfaces = new UnitIdColumnSet(DeviceSession.scope(), model, AllActiveAlarmsModel.contextColumn);
        assertEquals(AttributeKeys.TERMINAL_LABEL.resolve(false, new String[0]),
            ((portal.publishers.Row) interfaces.getRows().get(0)).get(UnitIdColumnSet.placeholderColumn));
    }

    /** The DAC's alarm (index 0 of its slot's bitmap) is listed with its slot. */
    @Test
    public void aDacsRaisedAlarmIsListed() throws Exception {
        AllActiveAlarmsModel model = new AllActiveAlarmsModel(DeviceSession.scope());
        model.addListener(new Notifiable() {
            public void run() {
            }
        });
        raise(ContextId.SLOT3, new byte[] {1});
        boolean listed = false;
        for (int i = 0; i < 300 && !listed; i++) {
            Thread.sleep(100);
            for (int row = 0; model.isAvailable() && row < model.getRowCount(); row++)
                listed |= ContextId.SLOT3.equals(model.getValue(row, AllActiveAlarmsModel.contextColumn));
        }
        assertTrue(listed);
    }

    private static void raise(ContextId context, byte[] states) throws Exception {
        OctetStringAttribute alarms = new OctetStringAttribute(ContextIdentifier.fromTypeName(context, true), TableIds.ACTIVE_ALARMS, 0);
        alarms.setBytes(states);
        DeviceSession.put(new MessageBase[] {alarms});
        // Refreshed on the event thread, as Refresh All does (the tables it restarts change there).
        final Scope terminal = DeviceSession.scope().withFramework(context);
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                terminal.refresh();
            }
        });
    }

    private static int rows(AllActiveAlarmsModel model, int expected) throws Exception {
        for (int i = 0; i < 300 && !(model.isAvailable() && model.getRowCount() == expected); i++)
            Thread.sleep(100);
        return model.isAvailable() ? model.getRowCount() : -1;
    }
}
