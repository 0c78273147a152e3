package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

import syviza.definition.AttributeIds;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.NamedState;
import wmt.radiodist.sensormodels.SensorListener;

/**
 * Security key reset: the key the reset dialog sends goes through the session's
 * security login model (securityLoginModel, the dialog's channel) to the device as the terminal
 * login at the vendor level, decoded from its hex digits, and the model reports it taken (count 2,
 * the dialog's success).
 */
public class KeyResetTest {

    @Test
    public void theResetKeyIsWrittenAtTheVendorLevel() throws Exception {
        ProtocolChannel channel = (ProtocolChannel) DeviceSession.open(ComponentId.securityLoginModel);
        channel.writeString(UserRole.VENDOR, "0a0b0c");
        for (int i = 0; i < 300 && channel.getCount() == 1; i++)
            Thread.sleep(100);
        assertEquals(2, channel.getCount());
        Transaction reply = ConnectionManager.getInstance().getCurrentSession().sendAndWait(new Transaction(
            new OctetStringAttribute(ContextIdentifier.PRIMARY, AttributeIds.TERMINAL_LOGIN, UserRole.VENDOR.getLevel())),
            RequestFlags.of(GetRequestType.GET), 30000);
        assertArrayEquals(new byte[] {10, 11, 12}, ((OctetStringAttribute) reply.toEntryArray()[0]).getBytes());
    }

    /** A window test's display, taken before the session's start makes the tests headless. */
    @BeforeClass
    public static void display() {
        GraphicsEnvironment.isHeadless();
    }

    /**
     * A refused key (the reply's error flag 16, read on the connection's thread) opens one
     * [KEY_RESET_FAILED] message, though the channel notifies twice (state 0, then 3).
     */
    @Test(timeout = 60000)
    public void aRefusedKeyShowsOneMessage() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final LoginStateModel[] channel = new LoginStateModel[1];
        channel[0] = new LoginStateModel(new SensorHandler() {
            public void onSensorUpdate(SensorListener listener) {
            }

            public void stop() {
                OctetStringAttribute refused = new OctetStringAttribute(ContextIdentifier.PRIMARY, AttributeIds.TERMINAL_LOGIN, UserRole.VENDOR.getLevel());
                refused.setFlags(16);
                final Transaction reply = new Transaction(refused);
                new Thread(() -> channel[0].handleReply(reply)).start();
            }
        }, new NamedState("login"));
        EventQueue.invokeAndWait(() -> {
            KeyResetDialog dialog = new KeyResetDialog(null, null, channel[0]);
            dialog.keyField.setText("0a0b0c");
            dialog.actionPerformed(new ActionEvent(dialog.resetButton, ActionEvent.ACTION_PERFORMED, ""));
        });
        // The messages shown within 3 s, each closed once seen.
        final Set<Window> shown = new HashSet<Window>();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            EventQueue.invokeAndWait(() -> {
                for (Window window : Window.getWindows())
                    if (window.isShowing() && window instanceof JDialog && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                        shown.add(window);
                        window.dispose();
                    }
            });
        }
        assertEquals(1, shown.size());
    }
}
