package unnamed;

/**
 * A model that exports its data into a file in the background, in one format.
 */
public interface FileExportModel {

    /** @return The format of the exported file. */
    FileFormat getFormat();

    /** Starts exporting into the file at the path. */
    void saveTo(String path);

    /** Stops a running export; does nothing when none runs. */
    void cancel();

    /** @return True while an export runs. */
    boolean isRunning();

    /** @return True once an export has finished and written its file. */
    boolean hasResult();

    /** @return The path of the file last written. */
    String getPath();
}
