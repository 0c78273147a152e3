package wmt.common.components;

import java.io.File;
import java.io.FileFilter;

public interface LicenseChooser extends TableSelectionView
{

    /**
     * May return null when no filter has been set.
     */
    public FileFilter getFileFilter ();

    public File getDirectory ();

    /**
     * Selects a given <code>file</code> for this interface. This method, in general,
     * will notify any registered model listeners.
     *
     * @param file  an existing, non-null file.
     * @throws IllegalArgumentException
     *              if <code>file</code> does not exist or is not a file.
     *
     * @see File#exists
     */
    public void selectFile (File file);

    /**
     * True when the selected index refers to an existing row.
     */
    public boolean hasSelection ();

    public void removeSelected ();

    public boolean hasLicense ();

    public String getLicenseName();

    public String getSelectedPath();

}
