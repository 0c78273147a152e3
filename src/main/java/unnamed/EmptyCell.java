package unnamed;

/**
 * Marks a table cell that holds no value of its own.
 */
public final class EmptyCell {
    /** The value of an empty cell. */
    public static final Object VALUE = new EmptyMarker();

    private EmptyCell() {
    }
}
