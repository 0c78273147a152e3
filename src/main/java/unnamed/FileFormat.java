package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file format known by its extension (given without the dot), usable as a file chooser filter;
 * folders always pass so the chooser can still navigate.
 */
public class FileFormat extends FileFilter {

    /** Exported tables: comma separated values. */
    public static final FileFormat EXPORT = new FileFormat("csv");

    private final String extension;

    public FileFormat(String extension) {
        this.extension = extension;
    }

    /** @return The extension, without the dot. */
    public String getExtension() {
        return extension;
    }

    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith("." + extension.toLowerCase());
    }

    public String getDescription() {
        return "*." + extension;
    }
}
