package portal.publishers;

/**
 * A table whose cells can be changed, that also collects messages about the changes made, for
 * the user to see.
 */
public interface MutableTable extends ColumnTable {

    /** Adds a message about a change made. */
    void addMessage(String message);
}
