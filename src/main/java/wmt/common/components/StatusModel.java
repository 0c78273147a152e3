package wmt.common.components;

import java.io.File;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.IndexedAccess;
import unnamed.LoadMode;

import wmt.common.framework.NamedModel;
import wmt.common.framework.Version;

/**
 * The state of a software load shown by the software panels: the versions table, the file chosen,
 * the load mode, and whether a load can be started or stopped.
 */
public interface StatusModel extends NamedModel, IndexedAccess {
    /** @return whether the panel shows its toolbar. */
    boolean isToolbarEnabled();

    TableModel getTableModel();

    ListSelectionModel getSelectionModel();

    /** @return whether a load is running. */
    boolean isInProgress();

    /** @return whether there is a message for the user. */
    boolean hasMessage();

    String getMessage();

    /** @return whether the file and load mode may be changed. */
    boolean isChangeAllowed();

    void setLoadMode(LoadMode loadMode);

    /** @return the version text of the chosen file. */
    String getVersionText();

    /** @return whether the chosen file has a version. */
    boolean hasVersion();

    /** @return the version running now. */
    Version getVersion();

    boolean canStart();

    boolean canStop();

    /** @return the file chosen, or null. */
    File getCurrentFile();

    /**
     * Chooses the file to load.
     *
     * @throws InvalidFileException if the file cannot be loaded.
     */
    void setFile(File file) throws InvalidFileException;

    /** Whether the load policy checks the selected versions for a downgrade. */
    boolean checksDowngrade();
}
