package wmt.common.app;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * While a connection to a radio is being opened, announces this host's address to the radio
 * network once a second (RadioIpBroadcaster). The broadcast goes to 255.255.255.255 unless the
 * system property wmt.discovery.address names another address (e.g. 127.0.0.1 for tests).
 */
public final class RadioSession {

    final InetAddress radioAddress;
    volatile boolean running;
    DatagramSocket socket;
    InetAddress localAddress;
    InetAddress broadcastAddress;
    private Thread thread;

    public RadioSession(InetAddress radioAddress) {
        this.radioAddress = radioAddress;
    }

    /** Starts the announcements; failures only stop them, the connection goes on. */
    public final synchronized void acquire() {
        try {
            broadcastAddress = InetAddress.getByName(System.getProperty("wmt.discovery.address", "255.255.255.255"));
            // A connected datagram socket tells which local address reaches the radio.
            DatagramSocket probe = new DatagramSocket();
            try {
                probe.connect(new InetSocketAddress(radioAddress, 26005));
                localAddress = probe.getLocalAddress();
            } finally {
                probe.close();
            }
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            running = true;
            thread = new Thread(new RadioIpBroadcaster(this), "RadioIpBroadcaster");
            thread.setDaemon(true);
            thread.start();
        } catch (IOException e) {
            e.printStackTrace();
            release();
        }
    }

    /** Stops the announcements. */
    public final synchronized void release() {
        running = false;
        if (thread != null)
            thread.interrupt();
        if (socket != null)
            socket.close();
        thread = null;
    }
}
