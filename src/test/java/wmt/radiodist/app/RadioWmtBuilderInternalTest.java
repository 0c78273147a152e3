package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.IpAddress;
import unnamed.DeviceStandInStarter;
import unnamed.Messages;
import unnamed.PortalClient;
import wmt.common.framework.ConnectionManager;

/**
 * A host launcher creates the client, hands it the command-line values by key, then runs it.
 */
public class RadioWmtBuilderInternalTest {

    @BeforeClass
    public static void headless() {
        System.setProperty("java.awt.headless", "true");
    }

    @Test
    public void launcherArgumentsSetTheDeviceAddress() {
        RadioWmtBuilderInternal app = new RadioWmtBuilderInternal();
        app.addCommandLineArgument(Messages.serverArgKey.resolve(false, new String[0]), "127.0.0.1");
        assertEquals(new IpAddress("127.0.0.1"), app.context.getScreen());
    }

    /** The launcher's equals(String) sets the host; a blank string or another object clears it. */
    @Test
    public void equalsSetsTheHostFromATextAndClearsItOnABlankOne() {
        RadioWmtBuilderInternal app = new RadioWmtBuilderInternal();
        app.equals("10.1.2.3");
        assertEquals(new IpAddress("10.1.2.3"), app.context.getScreen());
        app.equals("  ");
        assertNull(app.context.getScreen());
    }

    /** The user and password keys do not touch the host. */
    @Test
    public void userAndPasswordArgumentsLeaveTheHostAlone() {
        RadioWmtBuilderInternal app = new RadioWmtBuilderInternal();
        app.addCommandLineArgument(Messages.serverArgKey.resolve(false, new String[0]), "127.0.0.1");
        app.addCommandLineArgument(Messages.userArgKey.resolve(false, new String[0]), "admin");
        app.addCommandLineArgument(Messages.passwordArgKey.resolve(false, new String[0]), "secret");
        assertEquals(new IpAddress("127.0.0.1"), app.context.getScreen());
    }

    /**
     * The address, then the user and password arguments: main verifies them once the host is
     * known, and the boot that follows logs on with that login (no second check, no dialog).
     */
    @Test
    public void argumentsAfterTheAddressLogIn() throws Exception {
        RadioWmtBuilderInternal app = verifiedLogin();
        try {
            assertTrue(app.boot());
            assertTrue(ConnectionManager.getInstance().isConnected());
        } finally {
            ConnectionManager.getInstance().disconnectAll();
        }
    }

    /**
     * The client as a launcher hands it the address, then the user and password of the stand-in
     * with login (started here), verified by main.
     */
    static RadioWmtBuilderInternal verifiedLogin() throws Exception {
        DeviceStandInStarter.startWithLogin();
        PortalClient.setPort(26080);
        RadioWmtBuilderInternal app = new RadioWmtBuilderInternal();
        app.addCommandLineArgument(Messages.serverArgKey.resolve(false, new String[0]), "127.0.0.2");
        app.addCommandLineArgument(Messages.userArgKey.resolve(false, new String[0]), "admin");
        app.addCommandLineArgument(Messages.passwordArgKey.resolve(false, new String[0]), "admin");
        Method authenticate = RadioWmtBuilderInternal.class.getDeclaredMethod("authenticate");
        authenticate.setAccessible(true);
        authenticate.invoke(app);
        return app;
    }
}
