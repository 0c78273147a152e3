package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.util.Arrays;

import javax.swing.JComboBox;

import org.junit.Test;

import syviza.definition.Attributes;

/**
 * Issue 30 (job 9, Commit All): a time zone chosen on the time screen is a pending edit of the
 * session, which turns Commit All on (GuiManager offers it while ServiceController.isConnected), and
 * the commit writes it to the device.
 */
public class CommitAllTest {

    @Test(timeout = 60000)
    public void anEditEnablesCommitAllAndTheCommitWritesIt() throws Exception {
        final ServiceController session = DeviceSession.start();
        final SntpSettingsPanel[] screen = new SntpSettingsPanel[1];
        EventQueue.invokeAndWait(() -> screen[0] = new SntpSettingsPanel(session.getProtocolFactory()));
        // The zone as the shown screen reads it (a headless screen shows nothing).
        portal.publishers.Publisher read = new Scope(session.getProtocolFactory(), new FrameworkNode(wmt.common.framework.ContextId.TERMINAL)).getCachedPublisher(Attributes.TIME_ZONE);
        read.addListener(new Callback2() {
            public void run() {
            }
        });
        for (int i = 0; i < 300 && !read.hasValue(); i++)
            Thread.sleep(100);
        final JComboBox zones = (JComboBox) ((java.awt.Container) screen[0].enableToggle.getComponent().getComponent(1)).getComponent(0);
        // GMT+03:00: the zones run from -14:00 in half hours.
        EventQueue.invokeAndWait(() -> zones.setSelectedIndex(34));
        for (int i = 0; i < 300 && !session.isConnected(); i++)
            Thread.sleep(100);
        assertTrue(session.isConnected());
        DeviceSession.commit();
        byte[] zone = null;
        for (int i = 0; i < 300 && !Arrays.equals(new byte[] {'+', 3, 0}, zone); i++) {
            Thread.sleep(100);
            zone = DeviceSession.read(Attributes.TIME_ZONE, 0);
        }
        assertArrayEquals(new byte[] {'+', 3, 0}, zone);
    }

    /**
     * Issue 70: Refresh All starts the session's models over (GuiManager.reread: ServiceController.start,
     * as the client's start does), which drops their edits not committed (here an interface
     * address), so Commit All no longer takes them.
     */
    @Test(timeout = 60000)
    public void startingTheSessionOverDropsItsModelsEdits() throws Exception {
        final ServiceController session = DeviceSession.start();
        final InterfaceAddressModel addresses = loadedAddresses();
        EventQueue.invokeAndWait(() -> addresses.setAddress(addresses.getInterface(InterfaceType.ROW_10), IpAddress.fromString("10.7.0.1")));
        assertTrue(addresses.isWritable());
        EventQueue.invokeAndWait(() -> session.start());
        assertFalse(addresses.isWritable());
    }

    /**
     * Issue 78: a model a screen holds is loaded again when the session starts over (Refresh All,
     * the reconnect) and then takes edits again: before, it stayed not started for good, so Commit
     * All never took them (the address tab, the traps after F5).
     */
    @Test(timeout = 60000)
    public void aModelAScreenHoldsTakesEditsAgainAfterTheSessionsStart() throws Exception {
        final ServiceController session = DeviceSession.start();
        final InterfaceAddressModel addresses = loadedAddresses();
        EventQueue.invokeAndWait(() -> session.start());
        // The start's preparing again runs on the event thread once the start is through.
        EventQueue.invokeAndWait(() -> { });
        for (int i = 0; i < 300 && !addresses.isServiceReady(); i++)
            Thread.sleep(100);
        EventQueue.invokeAndWait(() -> addresses.setAddress(addresses.getInterface(InterfaceType.ROW_10), IpAddress.fromString("10.7.0.2")));
        assertTrue(addresses.isWritable());
    }

    /** The terminal's address model, once it holds its interfaces. */
    private static InterfaceAddressModel loadedAddresses() throws Exception {
        InterfaceAddressModel addresses = (InterfaceAddressModel) DeviceSession.open(ComponentId.terminalIpAddressModel);
        for (int i = 0; i < 300 && addresses.clear2().length == 0; i++)
            Thread.sleep(100);
        return addresses;
    }
}
