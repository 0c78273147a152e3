package unnamed;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * The steps of saving to a chosen file, under the names the export dialogs use; the work is done
 * by {@link FileUtils}.
 */
public final class FileChooserHelper {

    private FileChooserHelper() {
    }

    /** @return A chooser in the last used folder that shows files of the format. */
    public static JFileChooser createChooser(FileFormat format) {
        return FileUtils.createFileChooser(format);
    }

    /** @return The file with the extension appended, unless it already has it. */
    public static File applyExtension(File file, String extension) {
        return FileUtils.withExtension(file, extension);
    }

    /** Same as {@link #applyExtension}. */
    public static File ensureExtension(File file, String extension) {
        return applyExtension(file, extension);
    }

    /** @return True if the file does not exist yet, or the user agrees to overwrite it. */
    public static boolean confirmTarget(File file) {
        return FileUtils.confirmOverwrite(file);
    }

    /** Remembers the file's folder as the last used one, before the file is written. */
    public static void prepareTarget(File file) {
        FileUtils.saveLastDirectory(file);
    }

    /** Same as {@link #prepareTarget}. */
    public static void prepare(File file) {
        prepareTarget(file);
    }
}
