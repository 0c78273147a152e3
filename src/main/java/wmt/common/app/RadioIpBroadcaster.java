/*
 * Runnable that repeatedly sends a UDP datagram carrying the session's local host address to port
 * 26005 on the session's broadcast address, using the session's own socket.
 */
package wmt.common.app;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.SocketException;

final class RadioIpBroadcaster implements Runnable {
    private RadioSession radio;

    RadioIpBroadcaster(final RadioSession radio) {
        this.radio = radio;
    }

    public final void run() {
        try {
            // The payload is built once before the loop and ends in a NUL character, so the
            // address sent is the one read at start; getBytes uses the platform default charset.
            final byte[] bytes = ("BART\ufffd\ufffdRadioIp=\ufffd\ufffd" + this.radio.localAddress.getHostAddress() + '\0').getBytes();
            // Announce the local address once a second while the session runs
            while (this.radio.running) {
                this.radio.socket.send(new DatagramPacket(bytes, bytes.length, new InetSocketAddress(this.radio.broadcastAddress, 26005)));
                Thread.sleep(1000L);
            }
        }
        catch (SocketException ex) {
            ex.printStackTrace();
        }
        catch (IOException ex2) {
            ex2.printStackTrace();
        }
        catch (InterruptedException ex3) {}
    }
}
