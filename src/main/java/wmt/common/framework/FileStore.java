/*
 * Declares how to create a file from a context, two long bounds and a suffix, resolve a file, and
 * set a progress listener.
 */
package wmt.common.framework;

import java.io.File;

public interface FileStore {
    public File createFile(String ctx, long start, long end, String suffix, boolean add, boolean create) throws wmt.common.app.AutoVersionException;

    public File resolveFile(File fileName);

    public void setListener(wmt.common.app.ProgressListener progressListener);
}
