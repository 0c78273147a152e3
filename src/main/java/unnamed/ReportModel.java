package unnamed;

/**
 * The report export model as the report dialog uses it: a list of reports to choose from, the
 * one chosen saved to a file, and the state of that save.
 */
public interface ReportModel
{
    boolean isModelValid();

    /** The names of the reports, in list order. */
    Object[] getReportLines();

    int getSelectedIndex();

    void setSelectedIndex(int index);

    /** True while the chosen report is being produced (the dialog then shows its progress window). */
    boolean isFailed();

    boolean hasFailureMessage();

    String getFailureMessage();

    /** Stops producing the report. */
    void cancel();

    /** The file type of the chosen report. */
    FileTypeFilter createSaveFilter();

    /** Produces the chosen report into the file. */
    void save(String path);
}
