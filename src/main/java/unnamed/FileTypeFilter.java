package unnamed;

/**
 * The file formats that reports are saved in.
 */
public class FileTypeFilter extends FileFormat {

    /** Plain text files. */
    public static final FileTypeFilter textFilter = new FileTypeFilter("txt");
    /** Comma separated values. */
    public static final FileTypeFilter csvFilter = new FileTypeFilter("csv");
    /** Zip archives. */
    public static final FileTypeFilter archiveFilter = new FileTypeFilter("zip");

    public FileTypeFilter(String extension) {
        super(extension);
    }
}
