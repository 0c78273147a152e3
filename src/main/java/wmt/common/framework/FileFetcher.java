/*
 * Fetches a file, either by copying from a local file URI or by downloading through an
 * ApplianceConnection. It checks the size and checksum, gunzips the file when asked, and moves the
 * result onto the requested path. All work happens in temporary files beside the target, which the
 * finally block deletes whether or not the move succeeded. A ProgressListener set beforehand is
 * attached to downloads only.
 */
package wmt.common.framework;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.zip.GZIPInputStream;

import unnamed.ApplianceConnection;
import unnamed.AttributeKeys;
import unnamed.FileUtils;
import wmt.common.app.AutoVersionException;
import wmt.common.app.FileChecksum;
import wmt.common.app.ProgressListener;

public final class FileFetcher implements FileStore {
    private ProgressListener application;

    public final void setListener(ProgressListener app) {
        this.application = app;
    }

    public final File createFile(String path, long len, long chksum, String file, boolean gzip, boolean object) throws AutoVersionException {
        // Null when the path cannot be read as a file URI, which selects the download branch
        // below.
        File source = toFile(path);
        File temp = null;
        File dest = null;
        try {
            File target = (new File(file)).getAbsoluteFile();
            // Both temporaries live in the target's directory, so the final rename stays within
            // that directory. The gzip case needs a second temporary to hold the decompressed
            // output.
            temp = gzip ? File.createTempFile(target.getName(), ".tmp", target.getParentFile()) : null;
            dest = File.createTempFile(target.getName(), ".tmp", target.getParentFile());
            File finalFile = gzip ? temp : dest;
            if (source == null) {
                ApplianceConnection connection = new ApplianceConnection(path);
                if (this.application != null) {
                    ProgressListener listener = this.application;
                    connection.addListener(listener);
                }
                connection.writeFile(dest.getPath());
                // A download is checked after it lands in dest, while a local file is checked
                // before it is copied. A failed check deletes the file that was checked.
                verifyFile(dest, len, chksum);
            } else {
                verifyFile(source, len, chksum);
                FileUtils.copyFile(source, dest);
            }
            if (gzip) {
                decompressGzip(dest, temp);
            }
            // A failed rename is retried once after removing an existing target, so an older file
            // at that path is replaced.
            if (!finalFile.renameTo(target) && !(target.delete() && finalFile.renameTo(target))) {
                throw new AutoVersionException("Unable to complete download, please try again rename file failed " + finalFile.getPath() + " to " + target.getPath() + ".");
            }
            return target;
        } catch (IOException ex) {
            throw new AutoVersionException("Unable to save to this directory, trying USER_HOME instead.");
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
            throw new AutoVersionException("Unable to complete download, please try again.");
        } finally {
            // After a successful rename the temporary path no longer holds a file, so these
            // deletes only remove leftovers.
            if (dest != null) {
                dest.delete();
            }
            if (temp != null) {
                temp.delete();
            }
            System.out.println(AttributeKeys.DOWNLOAD_CLEANUP_LOG.format(false, new String[0]));
        }
    }

    private static File toFile(String path) {
        try {
            return new File(new URI(path));
        } catch (Throwable ex) {
            return null;
        }
    }

    /**
     * Copies one byte at a time until read returns -1. Both streams are closed even when reading
     * fails.
     */
    private static void decompressGzip(File source, File target) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new FileInputStream(source));
        FileOutputStream out = new FileOutputStream(target);
        try {
            int c;
            while ((c = in.read()) > -1) {
                out.write(c);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Cuts the absolute path at its last dot, searched across the whole path. For example,
     * /d/app.jar.gz becomes /d/app.jar. A path with no dot throws StringIndexOutOfBoundsException.
     */
    public final File resolveFile(File file) {
        int index = file.getAbsolutePath().lastIndexOf(".");
        return new File(file.getAbsolutePath().substring(0, index));
    }

    private static void verifyFile(File file, long expectedBytes, long expectedChk) throws AutoVersionException {
        String path = file.getAbsolutePath();
        File actual = new File(path);
        long actualBytes = actual.length();
        // sizes must agree within 1% of their sum
        long threshold = (actualBytes + expectedBytes) / 100L;
        long delta = Math.abs(actualBytes - expectedBytes);
        // Take expected 1000 and actual 1010: the threshold is 2010/100 = 20 and the delta is 10,
        // so the file is accepted. Integer division makes the threshold 0 when the sum is under
        // 100, so very small files must match exactly.
        boolean bytesCorrect = delta <= threshold;

        // An expected checksum of -1 skips the checksum test.
        if (bytesCorrect && (expectedChk == -1L || FileChecksum.checksum(file) == expectedChk)) {
            return;
        }
        file.delete();

        throw new AutoVersionException(actualBytes == 0L
                ? new StringBuffer().append(AttributeKeys.EMPTY_FILE_ERROR_PREFIX.format(false, new String[0])).append(file)
                        .append(AttributeKeys.EMPTY_FILE_ERROR_SUFFIX.format(false, new String[0])).toString()
                : new StringBuffer().append(AttributeKeys.INVALID_FILE_ERROR_PREFIX.format(false, new String[0])).append(file)
                        .append(AttributeKeys.INVALID_FILE_ERROR_SUFFIX.format(false, new String[0])).toString());
    }
}
