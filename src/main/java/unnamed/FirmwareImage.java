package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

/**
 * A licence image of a terminal: the terminal name it is made for, the licence file it came from
 * (if any) and the path licences it grants.
 * <p>
 * Licence files are signed by the maker; this client cannot read or check them, so building an
 * image from a file always refuses (licence stand-in), and the file lists show no licence file.
 */
public final class FirmwareImage {

    private final String name;
    private final File file;
    private final PathLicense[] files;

    /**
     * @param name      The terminal name the licence is made for.
     * @param file      The licence file, or null for the licence the terminal holds.
     * @param files     The path licences granted.
     */
    public FirmwareImage(String name, File file, PathLicense[] files) {
        this.name = name;
        this.file = file;
        this.files = files == null ? new PathLicense[0] : files;
    }

    /**
     * Reading licence files is not supported.
     *
     * @throws UnsupportedOperationException    Always.
     */
    public FirmwareImage(File file) {
        throw new UnsupportedOperationException("Licence file cannot be read: " + file);
    }

    /** @return The terminal name the licence is made for. */
    public String getName() {
        return name;
    }

    /** @return The licence file's name, or null. */
    public String getFileName() {
        return file == null ? null : file.getName();
    }

    /** @return When the licence file was last changed, or null. */
    public Date getDate() {
        return file == null ? null : new Date(file.lastModified());
    }

    /**
     * @return The licence file's raw bytes, which the terminal checks; none for the licence the
     * terminal holds.
     */
    public byte[] getBytes() {
        if (file == null) {
            return new byte[0];
        }
        try {
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** @return The path licences granted. */
    public PathLicense[] getFiles() {
        return files;
    }

    public boolean equals(Object o) {
        if (!(o instanceof FirmwareImage)) {
            return false;
        }
        FirmwareImage other = (FirmwareImage) o;
        return Preconditions.equalsNullSafe(name, other.name) && Preconditions.equalsNullSafe(file, other.file)
            && Arrays.equals(files, other.files);
    }

    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + Arrays.hashCode(files);
    }
}
