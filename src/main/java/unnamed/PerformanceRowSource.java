package unnamed;

/**
 * A source of performance rows for one module: its rows (slots) and one item per row.
 */
public interface PerformanceRowSource
{
    String getTitle();

    /** The rows of the source. */
    Slot[] getSlots();

    /** One item per row, in row order. */
    Item[] getItems(ResultViewManager manager);

    String getDescription();

    boolean isEnabled();

    /** A relative priority among sources. */
    int getPriority();
}
