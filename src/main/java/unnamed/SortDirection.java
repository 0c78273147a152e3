/*
 * Fixed pair of sort directions, each with a localized label returned by toString and a one-letter
 * code; fromCode maps a code back to its direction.
 */
package unnamed;

public final class SortDirection {
    public static final SortDirection FORWARD;
    public static final SortDirection BACKWARD;
    final String label;
    final String code;

    private SortDirection(final String label, final String code) {
        this.label = label;
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final String toString() {
        return this.label;
    }

    public static final SortDirection fromCode(final String code) {
        // Any other code, lower case included, gives null; a null code throws
        // NullPointerException.
        if (code.equals(SortDirection.FORWARD.code)) {
            return SortDirection.FORWARD;
        }
        if (code.equals(SortDirection.BACKWARD.code)) {
            return SortDirection.BACKWARD;
        }
        return null;
    }

    static {
        // Labels are read from Messages once, when the class loads.
        FORWARD = new SortDirection(Messages.forwardLabel.format(false, new String[0]), "F");
        BACKWARD = new SortDirection(Messages.backwardLabel.format(false, new String[0]), "B");
    }
}
