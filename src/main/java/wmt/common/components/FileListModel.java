/*
 * Lists the files of one directory as a single-selection table of name and date rows, and ties the
 * choice to a licence model. The directory comes from a saved preference or a fallback install
 * folder, and selectFile moves it and saves it. When the monitored licence model changes, the name
 * of its start entry becomes a file filter and the rows are rebuilt. removeSelected hands the
 * selected file back to the model as its start value. The array of wrapped files is refilled on
 * each reload and indexed by the value from getRowCount2.
 */
package wmt.common.components;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileSystemView;

import unnamed.AttributeKeys;
import unnamed.FirmwareImage;
import unnamed.Preconditions;
import unnamed.ValueHolder3;

import wmt.common.app.AppBranding;
import wmt.common.app.AppState;
import wmt.common.app.AppPreferences;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
 *
 * A FileListModel is a table listing the files of a licence directory that the user
 * may choose from, showing the name and date of each file. Only a single row can be
 * selected.
 *
 */
public final class FileListModel extends TableComponent implements LicenseChooser
{

    /**
     * Licence model: its start value names the listing filter, and its end value, when non-null,
     * is the current licence.
     */
    private final ValueHolder3 model;

    private File directory;

    /**
     * Wrapped files from the last reload, in listing order; selection lookups index into this
     * array.
     */
    private FirmwareImage[] files = new FirmwareImage[0];

    /**
     * Stays null until the first model change, and a null filter lets every file through.
     */
    private MatchingFileFilter fileFilter = null;

    public FileListModel(final NamedStateHolder nsh, final ValueHolder3 licenseModel)
    {
        super(nsh);

        Preconditions.requireNonNull(licenseModel);
        this.model = licenseModel;
        addServiceDependencies(this.model);
        addMonitoredModel(this.model);

        File d = getDefaultDirectory();
        this.directory = d;

        // Adds two entries labelled from the file-name and file-date keys, matching the two values
        // each row gets in reloadFiles.
        addRow(AttributeKeys.FILE_NAME_COLUMN.format(false, new String[0]), false, null);
        addRow(AttributeKeys.FILE_DATE_COLUMN.format(false, new String[0]), false, null);
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private File getDefaultDirectory()
    {
        File result = null;

        String userLicenseDir; // last used licence directory

        // A saved directory that no longer exists is discarded, so the fallbacks apply.
        if ((userLicenseDir = AppPreferences.get(AppState.LICENSE_DIRECTORY)) != null)
        {
            result = new File(userLicenseDir);
            if (!result.exists())
                result = null;
        }

        if (result==null)
        {
            result = new File ("C:\\Program Files\\" + AppBranding.getApplicationShortName() + "\\licenses\\");
            // Falls back to the licenses subfolder of the application's Program Files folder, then
            // to that folder itself, which is returned without an existence check; listFiles gives
            // no files for a missing directory.
            if (!result.exists())
                result = new File ("C:\\Program Files\\" + AppBranding.getApplicationShortName() + "\\");
        }

        return result;
    }

    public FileFilter getFileFilter()
    {
        return this.fileFilter;
    }

    public File getDirectory()
    {
        return this.directory;
    }

    public void selectFile(File file)
    {
        Preconditions.requireNonNull(file);

        if (file.exists() && file.isFile())
        {
            File d = file.getParentFile();
            assert d.isDirectory();

            this.directory = d;
            // Saving the parent folder makes getDefaultDirectory start there next time.
            AppPreferences.put(AppState.LICENSE_DIRECTORY, directory.getAbsolutePath());

            // The rows are rebuilt before selectByName searches them, and listeners are told
            // afterwards.
            reloadFiles();
            selectByName(file.getName());
            notifyModelChangeListeners();
        }
        else
            throw new IllegalArgumentException("File " + file + " does not exist or is not a file!");
    }

    public boolean hasSelection()
    {
        return (getRowCount2() >= 0) && (getRowCount2() < getTableModel().getRowCount());
    }

    public void removeSelected()
    {
        if (!hasSelection())
            throw new IllegalStateException();

        // Hands the selected file to the licence model as its start value.
        FirmwareImage fi = files[getRowCount2()];
        this.model.setStart(fi);
    }

    public boolean hasLicense()
    {
        return this.model.getEnd() != null;
    }

    public String getLicenseName()
    {
        if (!hasLicense())
            throw new IllegalStateException();

        return this.model.getEnd().getFileName();
    }

    public String getSelectedPath()
    {
        if (!hasSelection())
            throw new IllegalStateException();
        else
        {
            FirmwareImage fi = files[getRowCount2()];
            return fi.getName();
        }
    }

    protected void onMonitoredModelChange(final ParameterEvent e)
    {
        // Requires the model's start value to be non-null; its name becomes the filter for the
        // next listing.
        MatchingFileFilter fileFilter = new MatchingFileFilter(this.model.getStart().getName());
        this.fileFilter = fileFilter;

        reloadFiles();
        notifyModelChangeListeners();
    }

    protected Object computeValue(int row, int column)
    {
        return getValueAt(row, column);
    }

    protected void reload()
    {
        assert false;
    }

    private void reloadFiles()
    {
        // Old rows are cleared first, and the table is sorted by column 0 only when at least one
        // file was found.
        clearTable();

        List fileWrappers = new ArrayList();

        File[] files = listFiles(fileFilter);
        if (files != null)
            for (int i=0; i<files.length; i++)
                fileWrappers.add(new FirmwareImage(files[i]));

        this.files = new FirmwareImage[fileWrappers.size()];

        fileWrappers.toArray(this.files);

        for (int i=0; i<this.files.length; i++)
        {
            FirmwareImage controlFile = this.files[i];
            addItems(new Object[] { controlFile.getFileName(),
                                    controlFile.getDate()});
        }

        if (getTableModel().getRowCount()>0)
            sortByColumn(0);
    }

    private File[] listFiles(MatchingFileFilter fileFilter)
    {
        List files = new ArrayList();

        // A null or missing directory yields an empty array, and a null filter accepts each
        // candidate.
        if ((directory != null) && directory.exists())
        {
            // getFiles with file hiding turned off also lists hidden files.
            FileSystemView view = FileSystemView.getFileSystemView();

            File[] candidates = view.getFiles(directory, false);

            for (int i=0; i<candidates.length; i++)
                if ((fileFilter == null) || fileFilter.accept(candidates[i]))
                    files.add(candidates[i]);

            return (File[]) files.toArray(new File[files.size()]);
        }
        else
            return new File[0];
    }

    private void selectByName(String selectedFile)
    {
        for (int i=0; i<getTableModel().getRowCount(); i++)
        {
            // The search stops at the first row whose column 0 value equals the name; if nothing
            // matches, nothing changes.
            Object candidate = getValueAt(i, 0);

            if (candidate.equals(selectedFile))
            {
                sortByColumn(i);
                break;
            }
        }
    }

}
