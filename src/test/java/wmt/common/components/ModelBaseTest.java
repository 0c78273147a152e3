package wmt.common.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

import unnamed.FileSystem;
import unnamed.Session;

/**
 * Software management's file server: a file the client asks for in ASCII mode is sent from the
 * served folder, and a name the folder does not hold is refused with a reply. A transfer whose
 * data connection fails is cleaned up. A file sent is left open by none of its streams.
 */
public class ModelBaseTest {

    @Test
    public void anAsciiTransferOfAMissingFileIsRefused() throws Exception {
        File dir = Files.createTempDirectory("served").toFile();
        try {
            ByteArrayOutputStream control = new ByteArrayOutputStream();
            ModelBase.sendAsciiFile("missing.txt", new Session(control, new FileSystem(dir)));
            assertEquals("553 Filename not allowed (missing.txt)\r\n", control.toString("US-ASCII"));
        } finally {
            dir.delete();
        }
    }

    /** The data connection fails: the client is told the transfer is aborted, and it is closed. */
    @Test
    public void anAsciiTransferWhoseDataConnectionFailsIsAborted() throws Exception {
        File dir = Files.createTempDirectory("served").toFile();
        File file = new File(dir, "a.txt");
        try {
            Files.write(file.toPath(), "line\n".getBytes("US-ASCII"));
            ByteArrayOutputStream control = new ByteArrayOutputStream();
            Session session = new Session(control, new FileSystem(dir));
            Socket data = new Socket();
            session.setDataSocket(data);
            ModelBase.sendAsciiFile("a.txt", session);
            assertEquals("150 Opening ASCII mode data connection for a.txt\r\n426 ASCII transfer aborted\r\n", control.toString("US-ASCII"));
            assertTrue(data.isClosed());
        } finally {
            file.delete();
            dir.delete();
        }
    }

    /** The data connection fails before any byte is sent: the file and the connection are closed. */
    @Test
    public void aBinaryTransferWhoseDataConnectionFailsIsClosed() throws Exception {
        File dir = Files.createTempDirectory("served").toFile();
        File file = new File(dir, "a.bin");
        try {
            Files.write(file.toPath(), new byte[] {1, 2, 3});
            Session session = new Session(new ByteArrayOutputStream(), new FileSystem(dir));
            // A data connection that never connected: its output stream cannot be had.
            Socket data = new Socket();
            session.setDataSocket(data);
            ModelBase.sendBinaryFile("a.bin", session);
            assertTrue(data.isClosed());
        } finally {
            file.delete();
            dir.delete();
        }
    }

    /** The client drops the data connection: it is told the transfer is aborted. */
    @Test
    public void aBinaryTransferTheClientDropsIsAborted() throws Exception {
        File dir = Files.createTempDirectory("served").toFile();
        File file = new File(dir, "a.bin");
        try (ServerSocket client = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Files.write(file.toPath(), new byte[] {1, 2, 3});
            ByteArrayOutputStream control = new ByteArrayOutputStream();
            Session session = new Session(control, new FileSystem(dir));
            session.setDataSocket(new Socket(InetAddress.getLoopbackAddress(), client.getLocalPort()));
            // The client aborts: its end is reset, so what is sent to it fails.
            Socket peer = client.accept();
            peer.setSoLinger(true, 0);
            peer.close();
            ModelBase.sendBinaryFile("a.bin", session);
            assertEquals("150 Opening BINARY mode data connection for a.bin\r\n426 BINARY transfer aborted\r\n", control.toString("US-ASCII"));
        } finally {
            file.delete();
            dir.delete();
        }
    }

    @Test
    public void aBinaryTransferLeavesTheFileClosed() throws Exception {
        File dir = Files.createTempDirectory("served").toFile();
        File file = new File(dir, "a.bin");
        try (ServerSocket client = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Files.write(file.toPath(), new byte[] {1, 2, 3});
            Session session = new Session(new ByteArrayOutputStream(), new FileSystem(dir));
            session.setDataSocket(new Socket(InetAddress.getLoopbackAddress(), client.getLocalPort()));
            ModelBase.sendBinaryFile("a.bin", session);
            // The descriptors this process holds open, each a link to what it has open.
            int open = 0;
            for (File fd : new File("/proc/self/fd").listFiles())
                if (fd.getCanonicalFile().equals(file.getCanonicalFile()))
                    open++;
            assertEquals(0, open);
        } finally {
            file.delete();
            dir.delete();
        }
    }
}
