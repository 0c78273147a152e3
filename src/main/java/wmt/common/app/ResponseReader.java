package wmt.common.app;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reads the replies to the discovery poll until the finder stops. A reply's entries name= (the
 * terminal's address; the sender's address when missing), description= and comment= make its host
 * entry; each terminal is reported once.
 */
final class ResponseReader implements Runnable {

    private final ServerFinder finder;

    ResponseReader(ServerFinder finder) {
        this.finder = finder;
    }

    public final void run() {
        Set found = new HashSet();
        byte[] buffer = new byte[1500];
        while (!Thread.currentThread().isInterrupted()) {
            DatagramSocket socket = finder.waiterSocket;
            if (socket == null)
                return;
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                continue;
            } catch (IOException e) {
                return;
            }
            byte[] data = new byte[packet.getLength()];
            System.arraycopy(packet.getData(), packet.getOffset(), data, 0, data.length);
            Map values = finder.parseResponse(data);
            if (values == null)
                continue;
            String name = (String) values.get("name");
            if (name == null || name.length() == 0)
                name = packet.getAddress().getHostAddress();
            if (found.add(name))
                finder.notifyServerFound(new HostEntry(name, (String) values.get("description"), (String) values.get("comment")));
        }
    }
}
