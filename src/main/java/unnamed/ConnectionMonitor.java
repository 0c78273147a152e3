package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import javax.swing.JTextArea;

/**
 * Collects the lines a monitored host sends on a connection (ConnectionLoop) and shows them in a
 * text area (TextUpdateListener).
 */
final class ConnectionMonitor {

    Socket socket;
    InputStream input;
    OutputStream output;
    final JTextArea messageField = new JTextArea();
    final StringBuffer messages = new StringBuffer();

    /** Reads the first line the host sends and keeps it. */
    final void getFromHeader() throws IOException {
        messages.append(readLine()).append('\n');
    }

    /** Reads the host's authentication line and keeps it. */
    final void getAuthentication() throws IOException {
        messages.append(readLine()).append('\n');
    }

    private String readLine() throws IOException {
        StringBuffer line = new StringBuffer();
        for (int c; (c = input.read()) != -1 && c != '\n';)
            if (c != '\r')
                line.append((char) c);
        return line.toString();
    }
}
