package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;

/**
 * A file or folder served to an FTP client; names are looked up below it.
 */
public final class FileSystem {

    private final File file;

    public FileSystem(File file) {
        this.file = file;
    }

    /** @return The file or folder of the name below this folder, or null if there is none. */
    public FileSystem lookup(String name) {
        File child = new File(file, name);
        return child.exists() ? new FileSystem(child) : null;
    }

    /** @return A reader of the file's text, or null if it cannot be read. */
    public Reader getReader() {
        try {
            return new FileReader(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** @return A stream of the bytes of the file of the name below this folder, or null if it cannot be read. */
    public InputStream openStream(String name) {
        try {
            return new FileInputStream(new File(file, name));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public File getFile() {
        return file;
    }
}
