package unnamed;

/**
 * The group a report value belongs to: an index that orders the groups and the group's label.
 */
public final class Context {

    private final int index;
    private final String text;

    public Context(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    /** The group's label. */
    public String getText() {
        return text;
    }

    public String toString() {
        return text;
    }
}
