package unnamed;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * The control connection of one FTP client: replies go back on it, files are served from its
 * file system over its data connection, from its restart offset.
 */
public class Session {

    private final PrintWriter control;
    private final FileSystem fileSystem;
    private Socket dataSocket;
    private long offset;

    public Session(OutputStream control, FileSystem fileSystem) {
        this.control = new PrintWriter(control);
        this.fileSystem = fileSystem;
    }

    /** Returns the folder that the client's file names are looked up in. */
    public FileSystem getFileSystem() {
        return fileSystem;
    }

    /** Returns the data connection of the current transfer. */
    public Socket getDataSocket() {
        return dataSocket;
    }

    /** Sets the data connection of the next transfer. */
    public void setDataSocket(Socket dataSocket) {
        this.dataSocket = dataSocket;
    }

    /** Returns the restart offset of the next transfer; 0 for none. */
    public long getOffset() {
        return offset;
    }

    /** Sets the restart offset (REST) of the next transfer. */
    public void setOffset(long offset) {
        this.offset = offset;
    }

    /** Sends one reply line to the client. */
    public void reply(String line) {
        control.print(line + "\r\n");
        control.flush();
    }
}
