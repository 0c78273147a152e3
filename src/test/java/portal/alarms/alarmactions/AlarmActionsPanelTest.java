package portal.alarms.alarmactions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import portal.core.protocol.commander.CommandSender;
import portal.publishers.Constant;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.ui.widgets.ValueTree;
import syviza.definition.ObjectDefs;
import wmt.common.framework.ContextId;
import unnamed.Notifiable;
import unnamed.DeviceSession;
import unnamed.GuiManager;
import unnamed.MainFrame;
import unnamed.ScreenIdentifier;
import unnamed.ServiceController;
import unnamed.Scope;

/**
 * Alarm/event actions: the actions screen lists the terminal's event action (the
 * stand-in's one), and an action added on the screen's model reaches the device's event action
 * table with Commit All: its own row (the unit's address, its destination as identity). An alarm
 * ticked in its tree after a module's node was ticked (before, the node's index -1 was taken as
 * a trigger, and every later edit threw) reaches it as well: the row of the module's context, with
 * that alarm's bit only.
 */
public class AlarmActionsPanelTest {

    /** A window test's display, taken before the session's start makes the tests headless. */
    @BeforeClass
    public static void takeTheDisplay() {
        java.awt.GraphicsEnvironment.isHeadless();
    }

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
        for (int i = 0; i < 300 && actions.getRowCount() < 1; i++)
            Thread.sleep(100);
        // The stand-in's action, and those an earlier attempt added (surefire runs a failed test
        // again in the same JVM, against the same stand-in).
        final int before = actions.getRowCount();
        assertTrue(before >= 1);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((portal.publishers.BundleTable) actions).addRow(new DefaultAlarmActionBuilder().buildRow(Row.getRows(actions)));
            }
        });
        DeviceSession.commit();
        // The added action's instance, after those there.
        final int added = before + 1;
        byte[] identity = null;
        for (int i = 0; i < 300 && !Arrays.equals(new byte[] {0, 0, 1, (byte) added}, identity); i++) {
            Thread.sleep(100);
            identity = DeviceSession.read(ObjectDefs.EVENT_ACTION_IDENTITY, added);
        }
        // The first free destination: the same unit, slot 1, the next output (2 after the stand-in's action).
        assertArrayEquals(new byte[] {0, 0, 1, (byte) added}, identity);
        assertArrayEquals(new byte[] {127, 0, 0, 1}, DeviceSession.read(ObjectDefs.EVENT_ACTION_UNIT, added));

        // The added action's alarm tree, ticked as its cell editor ticks: RAC 2's node, then its first alarm.
        final Publisher tree = AlarmTreeBuilder.createTree(scope, new Constant(Integer.valueOf(before)));
        tree.addListener(new Notifiable() {
            public void update() {
            }
        });
        for (int i = 0; i < 300 && !tree.isBound(); i++)
            Thread.sleep(100);
        ValueTree rac2 = null;
        for (Object node : ((ValueTree) tree.getValue()).getChildren())
            if (((SelectableAlarmItem) ((ValueTree) node).getValue()).getContext().equals(ContextId.SLOT2))
                rac2 = (ValueTree) node;
        final SelectableAlarmItem module = (SelectableAlarmItem) rac2.getValue();
        final SelectableAlarmItem alarm = (SelectableAlarmItem) ((ValueTree) rac2.getChildren().get(0)).getValue();
        // Ticked once the table holds the added action: for a few seconds after the commit's end
        // it shows one row while its sources are read again (the tick threw IndexOutOfBounds).
        final boolean[] ticked = new boolean[1];
        for (int i = 0; i < 300 && !ticked[0]; i++) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    if (actions.getRowCount() < added)
                        return;
                    tree.setValue(((ValueTree) tree.getValue()).setNode(module, module.setSelected(true)));
                    tree.setValue(((ValueTree) tree.getValue()).setNode(alarm, alarm.setSelected(true)));
                    ticked[0] = true;
                }
            });
            if (!ticked[0])
                Thread.sleep(100);
        }
        DeviceSession.commit();
        byte[] definition = CommandSender.bitIndicesToBytes(new int[] {alarm.getAlarmInstance().getDefinitionLevel()});
        byte[] written = null;
        for (int i = 0; i < 300 && !Arrays.equals(definition, written); i++) {
            Thread.sleep(100);
            written = DeviceSession.read(ObjectDefs.EVENT_ACTION_DEFINITION, added);
        }
        assertArrayEquals(definition, written);
        assertEquals("slot2", new String(DeviceSession.read(ObjectDefs.EVENT_ACTION_CONTEXT_NAME, added), "ISO-8859-1").trim());
    }

    /**
     * An alarm of the tree whose state byte is not 0 shows as raised, one whose byte is 0 as not
     * (before, bit 0 was read, so a byte of 2 showed as not raised).
     */
    @Test
    public void anAlarmOfTheTreeIsRaisedWhileItsStateIsNotZero() {
        wmt.common.framework.AlarmDescriptor radio = new wmt.common.framework.AlarmDescriptor(
                new wmt.common.framework.EventOID("7.3.1.4.2.2"), "Invalid radio software", 0, true,
                wmt.common.framework.AlarmSeverity.MAJOR, null);
        assertTrue(new SelectableAlarmItem(new unnamed.AlarmStateView(radio, 2, 2, true, null), false, ContextId.SLOT2).isRaised());
        assertFalse(new SelectableAlarmItem(new unnamed.AlarmStateView(radio, 0, 0, true, null), false, ContextId.SLOT2).isRaised());
    }

    /**
     * Refresh All with an action row selected reads the action table and the device's
     * modules again; the row is selected again and its tree shown (the tree threw
     * NullPointerException in ChannelSet.getActiveTypes, and the selection was lost).
     */
    @Test
    public void refreshAllKeepsTheSelectedRowAndItsTree() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        final Scope scope = DeviceSession.scope();
        final AlarmActionsPanel[] screen = new AlarmActionsPanel[1];
        final MainFrame frame = MainFrame.createFrame(options -> { });
        SwingUtilities.invokeAndWait(() -> {
            screen[0] = new AlarmActionsPanel(scope);
            frame.getContentPane().add(screen[0].getPanel());
            frame.pack();
            frame.setVisible(true);
        });
        final javax.swing.JTable rows = screen[0].table.getTable().getJTable();
        final javax.swing.JTree tree = screen[0].treeView.getTree();
        final boolean[] shown = new boolean[1];
        final Runnable check = () -> shown[0] = rows.getSelectedRow() == 0
            && tree.getModel().getChildCount(tree.getModel().getRoot()) > 0;
        try {
            for (int i = 0; i < 300 && rows.getRowCount() < 1; i++)
                Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> rows.setRowSelectionInterval(0, 0));
            for (int i = 0; i < 300 && !shown[0]; i++) {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(check);
            }
            assertTrue(shown[0]);
            SwingUtilities.invokeAndWait(() -> {
                GuiManager gui = new GuiManager(frame);
                gui.setSession(session);
                gui.navigateTo(new ScreenIdentifier("FileRefreshAll"));
            });
            shown[0] = false;
            for (int i = 0; i < 300 && !shown[0]; i++) {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(check);
            }
            assertTrue(shown[0]);
        } finally {
            frame.dispose();
        }
    }
}
