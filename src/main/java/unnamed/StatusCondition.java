package unnamed;

/**
 * A condition of a plug-in slot that, when shown, replaces the comparison of the expected and the
 * found module in the slot's status line.
 */
public final class StatusCondition {

    /** A module forced into the slot; always shown. */
    public static final StatusCondition FORCED = new StatusCondition("Forced:", true);

    private final String title;
    private final boolean shown;

    public StatusCondition(String title, boolean shown) {
        this.title = title;
        this.shown = shown;
    }

    /** Returns the bold title put before the found module. */
    public final String getTitle() {
        return title;
    }

    /** Returns whether the condition is shown instead of the comparison. */
    public final boolean isShown() {
        return shown;
    }

    public final String toString() {
        return title;
    }
}
