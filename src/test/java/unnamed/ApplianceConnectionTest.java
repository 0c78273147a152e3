package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Logging in to the device's web server, against the device stand-in (no login required,
 * so every user is accepted with the stand-in's permission flags).
 */
public class ApplianceConnectionTest {

    @BeforeClass
    public static void device() throws Exception {
        DeviceStandInStarter.start();
        PortalClient.setPort(26080);
    }

    @Test
    public void loginGivesTheUsersPermissionsAndThePlainLogonMode() throws Exception {
        ApplianceConnection connection = new ApplianceConnection("127.0.0.1", true);
        assertEquals(0x3E3F, connection.verify("operator", "secret".toCharArray()));
        assertEquals("operator", connection.getConnectionInfo().getUserName());
        assertEquals(0, connection.getState());
        assertTrue(connection.getHostName() != null);
    }

    /** A URL-like address keeps only the host and the path; the default port :80 is dropped. */
    @Test
    public void anAddressWithSchemePortAndPathReadsThatPath() throws Exception {
        String text = new ApplianceConnection("http://127.0.0.1:80/version.xml", true).readString();
        assertTrue(text, text.indexOf("<version ") >= 0);
    }

    /**
     * Only the default ports are dropped: another port that starts with 80 (the object definitions
     * URL with --httpport 8080) must not be read as more digits of the host (127.0.0.180).
     */
    @Test
    public void aPortStartingWith80StaysOutOfTheHost() throws Exception {
        String text = new ApplianceConnection("http://127.0.0.1:8080/version.xml", true).readString();
        assertTrue(text, text.indexOf("<version ") >= 0);
    }

    @Test
    public void aMissingOrMalformedAddressIsRefused() {
        String[] addresses = {null, "device.example"};
        for (int i = 0; i < addresses.length; i++) {
            try {
                new ApplianceConnection(addresses[i], true);
                fail(addresses[i]);
            } catch (IOException expected) {
            }
        }
    }

    /** A device that refuses the user (403) leaves the session logged out, with no permissions. */
    @Test
    public void aRefusedLoginLeavesTheSessionLoggedOut() throws Exception {
        HttpServer device = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 4);
        device.createContext("/", exchange -> {
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
        device.start();
        PortalClient.setPort(device.getAddress().getPort());
        try {
            ApplianceConnection connection = new ApplianceConnection("127.0.0.1", true);
            assertEquals(0, connection.verify("intruder", "guess".toCharArray()));
            assertEquals(null, connection.getHostName());
            assertFalse(connection.isConnected());
        } finally {
            PortalClient.setPort(26080);
            device.stop(0);
        }
    }
}
