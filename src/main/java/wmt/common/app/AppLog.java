package wmt.common.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The client's log: console output is copied, line by line, into rotating log files in the
 * "logs" folder, which the help-desk archive collects.
 */
public final class AppLog {

    /** The folder of the log files. */
    static final File LOG_FOLDER = new File("logs");

    /** The logger that receives every console line. */
    static final Logger logger = Logger.getLogger("wmt.client");

    /** Formats a record for the console. */
    static final Formatter formatter = new SimpleFormatter();

    private static boolean configured;

    private AppLog() {
    }

    /**
     * Opens the log files and routes System.out and System.err through the log. Later calls do
     * nothing.
     */
    public static synchronized void configure() {
        if (configured) {
            return;
        }
        configured = true;
        logger.setUseParentHandlers(false);
        try {
            LOG_FOLDER.mkdirs();
            final FileHandler handler = new FileHandler(new File(LOG_FOLDER, "client%g.log").getPath(),
                                                        1000000, 5, true);
            handler.setFormatter(formatter);
            logger.addHandler(handler);
        } catch (final IOException iox) {
            iox.printStackTrace();
            return;
        }
        System.setOut(new PrintStream(new LogLineStream(System.out), true));
        System.setErr(new PrintStream(new LogLineStream(System.err), true));
    }

    /**
     * Writes every log file as one entry of the given archive.
     *
     * @param zip the archive to write to; it is left open.
     * @throws IOException when a file cannot be read or the archive written.
     */
    public static void writeLogs(final ZipOutputStream zip) throws IOException {
        final File[] files = LOG_FOLDER.listFiles();
        if (files == null) {
            return;
        }
        final byte[] buffer = new byte[8192];
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isFile() || files[i].getName().endsWith(".lck")) {
                continue;
            }
            zip.putNextEntry(new ZipEntry("logs/" + files[i].getName()));
            final InputStream in = new FileInputStream(files[i]);
            try {
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    zip.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            zip.closeEntry();
        }
    }
}
