package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.net.InetAddress;

import org.junit.BeforeClass;
import org.junit.Test;

import wmt.common.framework.WmtConfigurationException;

/**
 * The management connection logs on to the device (plain logon, as the device stand-in
 * without a login asks) and logs off again.
 */
public class TerminalConnectionTest {

    @BeforeClass
    public static void device() throws Exception {
        DeviceStandInStarter.start();
        PortalClient.setPort(26080);
    }

    @Test
    public void theConnectionLogsOnAndOff() throws Exception {
        TerminalConnection connection = new TerminalConnection(InetAddress.getByName("127.0.0.1"), 26003);
        connection.connect();
        try {
            assertSame(ConnectionStatus.CONNECTED, connection.getState());
        } finally {
            connection.disconnect();
        }
        assertSame(ConnectionStatus.DISCONNECTED, connection.getState());
    }

    /**
     * A device that asks for a login refuses the plain logon (status 71) of a client that has none
     * (the login dialog cancelled): that is a failed login, not too many connections.
     */
    @Test
    public void aRefusedPlainLogonIsAFailedLogin() throws Exception {
        DeviceStandInStarter.startWithLogin();
        PortalClient.setPort(26080);
        new ApplianceConnection("127.0.0.2", true).verify("admin", "wrong".toCharArray());
        TerminalConnection connection = new TerminalConnection(InetAddress.getByName("127.0.0.2"), 26003);
        try {
            connection.connect();
            fail();
        } catch (WmtConfigurationException e) {
            assertEquals("User Login Failed", e.getMessage());
        }
        assertSame(ConnectionStatus.FAILED, connection.getState());
    }

    /**
     * A reply that no request waits for any more is skipped; when the connection ends inside it,
     * the reader tells of the lost connection and ends.
     */
    @Test
    public void aConnectionEndingInASkippedReplyEndsTheReader() throws Exception {
        // A header (session 5, GET, 40 bytes long, last reply) and none of its 24 further bytes.
        byte[] header = {5, 2, 0, 40, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        IncomingConnectionHandler handler = new IncomingConnectionHandler(
                new DecodingInputStream(new BufferedInputStream(new ByteArrayInputStream(header))), new SessionRegistry());
        final ConnectionStatus[] told = new ConnectionStatus[1];
        handler.addListener(event -> told[0] = event.getState());
        Thread reader = new Thread(handler::readLoop);
        reader.setDaemon(true);
        reader.start();
        reader.join(5000);
        assertSame(ConnectionStatus.DISCONNECTED, told[0]);
    }
}
