package unnamed;

/**
 * A source of report rows for a channel panel: the rows' controls, the table's name, a count
 * option, whether the table has a button bar, and the style key it is drawn with.
 */
public interface ReportSource {
    Controllable[] getControls(ResultViewManager views);

    String getTableModel();

    int getOptions();

    boolean hasButtonBar();

    String getStyleKey();
}
