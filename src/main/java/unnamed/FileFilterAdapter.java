/*
 * Adapts a plain file filter for Swing file choosers, always accepting directories so the user can
 * still browse into them.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class FileFilterAdapter extends FileFilter
{
    private final java.io.FileFilter delegate;

    public FileFilterAdapter(java.io.FileFilter filter)
    {
        this.delegate = filter;
    }

    public final boolean accept(File f)
    {
        return f.isDirectory() || delegate.accept(f);
    }

    public final String getDescription()
    {
        return Messages.FILE_FILTER_DESCRIPTION.format(false, new String[0]);
    }
}
