package unnamed;

import static org.junit.Assert.assertSame;

import java.net.InetAddress;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 8: the management connection logs on to the device (plain logon, as the device stand-in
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
}
