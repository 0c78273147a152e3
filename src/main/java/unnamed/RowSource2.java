package unnamed;

/**
 * A window of rows (e.g. monitoring samples) that charts and calculators read by index,
 * from {@link #getStartIndex()} (inclusive) to {@link #getEndIndex()} (exclusive); listeners
 * are told when the rows change.
 */
public interface RowSource2 extends portal.publishers.Dependency
{
    Object getElement(int index);

    int size();

    int getStartIndex();

    int getEndIndex();

    boolean hasListeners();
}
