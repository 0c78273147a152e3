package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import wmt.common.app.MainVariableManager;
import wmt.common.app.ServerFinder;

/** The server picker connects to the address in its field, whatever was selected before. */
public class ConnectPanelTest {

    @Test
    public void connectTakesTheTypedAddress() throws Exception {
        DeviceStandInStarter.start();
        MainVariableManager servers = new MainVariableManager();
        servers.selectServer("10.9.8.7");
        ConnectPanel panel = new ConnectPanel(servers, new AddressTableModel(), new ServerFinder(new IpAddress("127.0.0.1")));
        try {
            panel.ipAddressField.setText("127.0.0.1");
            panel.requestConnect();
            assertEquals("127.0.0.1", servers.getSelectedServer());
        } finally {
            panel.cleanup();
        }
    }
}
