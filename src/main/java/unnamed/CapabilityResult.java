package unnamed;

/**
 * An immutable result; equality and hashing are reflective over all three fields, so they are
 * consistent with each other.
 */
public final class CapabilityResult implements ValueChangeListener2 {
    /** Whether the owner is capable of performing the underlying operation. */
    private final boolean _capable;
    /** The message to display as to why the decision was made. */
    private final String _message;
    /** The tool tip to display as to why the decision was made. */
    private final String _toolTip;

    /**
     * Creates a new result value that determines whether a device or process is
     * capable of performing some feature with a message describing the decision
     * and a tool tip that describes how the owner is capable or not.
     *
     * @param c whether the element is capable of the requested function
     * @param m the failure message to display when an action is triggered
     * @param t the tool tip to display next to the result
     */
    public CapabilityResult(final boolean c, final String m, final String t) {
        _capable = c;
        _message = m;
        _toolTip = t;
    }

    /**
     * Returns <code>true</code> if the owner is capable of the feature.
     *
     * @return <code>true</code> if the owner is capable of the feature
     */
    public final boolean isCapable() {
        return _capable;
    }

    /**
     * Returns the message that describes why the decision was made.
     *
     * @return the message that describes the decision
     */
    public final String getMessage() {
        return _message;
    }

    /**
     * Returns the tool tip-text that describes why the decision was made.
     *
     * @return the tool tip text for the result
     */
    public final String getToolTip() {
        return _toolTip;
    }

    public final boolean equals(final Object e) {
        return ReflectionHelper.equalsDeep(this, e);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }
}
