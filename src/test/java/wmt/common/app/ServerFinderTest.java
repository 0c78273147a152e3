package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.DeviceStandInStarter;
import unnamed.IpAddress;
import unnamed.PortalClient;

/**
 * Finding a device, by the discovery poll (UDP 26005, here answered by a socket of the test
 * on this machine) or by the address given, whose version.xml the device stand-in serves.
 */
public class ServerFinderTest {

    @BeforeClass
    public static void device() throws Exception {
        DeviceStandInStarter.start();
        PortalClient.setPort(26080);
    }

    private static BlockingQueue listen(ServerFinder finder) {
        final BlockingQueue found = new ArrayBlockingQueue(10);
        finder.addListener(new FinderListener() {
            public void onServerFound(HostEntry entry) {
                found.add(entry);
            }

            public void onFailed() {
            }
        });
        return found;
    }

    @Test
    public void aTerminalAnsweringThePollIsFound() throws Exception {
        DatagramSocket terminal = new DatagramSocket(new InetSocketAddress("127.0.0.1", 26005));
        ServerFinder finder = new ServerFinder();
        BlockingQueue found = listen(finder);
        try {
            terminal.setSoTimeout(30000);
            finder.start();
            DatagramPacket poll = new DatagramPacket(new byte[64], 64);
            terminal.receive(poll);
            assertEquals("HOMER", new String(poll.getData(), 0, poll.getLength(), "ISO-8859-1"));
            byte[] answer = "MARGE\0name=10.9.8.7\0description=Hilltop\0comment=5.5\0".getBytes("UTF-8");
            terminal.send(new DatagramPacket(answer, answer.length, poll.getSocketAddress()));
            HostEntry entry = (HostEntry) found.poll(30, TimeUnit.SECONDS);
            assertEquals("10.9.8.7", entry.getName());
            assertEquals("Hilltop", entry.getDescription());
        } finally {
            finder.stop();
            terminal.close();
        }
    }

    @Test
    public void aGivenAddressIsFoundWhenItServesVersionXml() throws Exception {
        ServerFinder finder = new ServerFinder(new IpAddress("127.0.0.1"));
        BlockingQueue found = listen(finder);
        try {
            finder.start();
            HostEntry entry = (HostEntry) found.poll(30, TimeUnit.SECONDS);
            assertEquals("127.0.0.1", entry.getName());
        } finally {
            finder.stop();
        }
    }

    /** A reply is "MARGE" in any case and a NUL; its entries are key=value, others are dropped. */
    @Test
    public void repliesAreMargeInAnyCaseWithKeyValueEntries() throws Exception {
        ServerFinder finder = new ServerFinder();
        Map values = finder.parseResponse("marge\0name=1.2.3.4\0junk\0comment=last".getBytes("UTF-8"));
        assertEquals("1.2.3.4", values.get("name"));
        assertEquals("last", values.get("comment"));
        assertEquals(2, values.size());
        assertNull(finder.parseResponse("MARGEX name=1.2.3.4\0".getBytes("UTF-8")));
        assertNull(finder.parseResponse("HOMER\0".getBytes("UTF-8")));
        assertNull(finder.parseResponse("MARG".getBytes("UTF-8")));
    }
}
