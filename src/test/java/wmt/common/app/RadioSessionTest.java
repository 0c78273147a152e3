package wmt.common.app;

import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

/**
 * While the client opens a connection it announces its own address on UDP 26005; the announcement
 * goes to the address the wmt.discovery.address property names (here this machine only).
 */
public class RadioSessionTest {

    @Test
    public void announcesTheLocalAddressOnPort26005() throws Exception {
        System.setProperty("wmt.discovery.address", "127.0.0.1");
        DatagramSocket listener = new DatagramSocket(new InetSocketAddress("127.0.0.1", 26005));
        RadioSession session = new RadioSession(InetAddress.getByName("127.0.0.1"));
        try {
            listener.setSoTimeout(30000);
            session.acquire();
            DatagramPacket packet = new DatagramPacket(new byte[256], 256);
            listener.receive(packet);
            String text = new String(packet.getData(), 0, packet.getLength());
            assertTrue(text, text.startsWith("BART"));
            assertTrue(text, text.contains("RadioIp="));
            assertTrue(text, text.endsWith("127.0.0.1\0"));
        } finally {
            session.release();
            listener.close();
            System.clearProperty("wmt.discovery.address");
        }
    }
}
