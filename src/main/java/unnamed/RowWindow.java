package unnamed;

/**
 * A window of rows (e.g. monitoring samples) that charts and calculators read by index,
 * from {@link #getStartIndex()} (inclusive) to {@link #getEndIndex()} (exclusive); listeners
 * are told when the rows change.
 */
public interface RowWindow extends portal.publishers.Dependency
{
    Object getElement(int index);

    int size();

    int getStartIndex();

    int getEndIndex();

    /** The names implementors use for "someone listens to the rows". */
    Notifiable.Implementation LISTENED = new Notifiable.Implementation(boolean.class, new Class[0],
        new String[] {"hasListeners", "isReady"}, null, true);

    /** Whether anyone listens to the rows. */
    default boolean hasListeners() { return ((Boolean) LISTENED.invoke(this)).booleanValue(); }

    /** Same as {@link #hasListeners()}. */
    default boolean isReady() { return ((Boolean) LISTENED.invoke(this)).booleanValue(); }
}
