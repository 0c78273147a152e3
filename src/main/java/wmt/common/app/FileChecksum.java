/*
 * Provides a static helper that computes a file's CRC32 by streaming the file through a checked
 * input stream. Its instances are value sinks whose accept casts each value to Notifiable and
 * invokes it.
 */
package wmt.common.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import unnamed.Notifiable;
import unnamed.ValueSink;

public class FileChecksum implements ValueSink {
    FileChecksum(final StateNotifier notifier) {
    }

    public final void accept(final Object value) {
        ((Notifiable) value).invoke();
    }

    private FileChecksum() {
    }

    /** CRC32 of the whole file, or -1 if it cannot be read. */
    public static long checksum(final File file) {
        try {
            final FileInputStream stream = new FileInputStream(file);
            try {
            final CheckedInputStream stream2 = new CheckedInputStream(stream, new CRC32());
            // Reads in 128-byte chunks and discards the data, because the checked stream updates
            // the CRC with every byte it reads until end of file.
            final byte[] array = new byte[128];
            while (stream2.read(array) >= 0) {
            }
            return stream2.getChecksum().getValue();
            }
            finally {
                // Closing the underlying file stream in finally releases the file even when
                // reading throws.
                stream.close();
            }
        }
        catch (FileNotFoundException ex) {
            return -1L;
        }
        catch (IOException ex2) {
            return -1L;
        }
    }
}
