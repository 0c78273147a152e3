package portal.publishers;

import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * Publisher that wraps a source and reports an empty state while the
 * source's state has messages matching the given flags.
 */
public final class FlaggedPublisher implements DescribedTreeNode, Publisher {
    final Object label;
    private final short flags;
    final Publisher source;
    final FlagPublisher cell;

    /**
     * Instantiates a selection filter with the given label for an unflagged
     * input.
     * @param source the input datapoint.
     * @param label the label shown for flagged values.
     */
    public FlaggedPublisher(final Publisher source, final Object label) {
        this(source, (short)0, label);
    }

    /**
     * Instantiates a selection filter with the given label and flag value
     * selection.
     * @param source the input datapoint.
     * @param flags the status flags to match, or 0 to match any messages.
     * @param label the label shown for flagged values.
     */
    public FlaggedPublisher(final Publisher source, final short flags, final Object label) {
        this.source = source;
        this.flags = flags;
        this.label = label;
        // The cell follows the source and runs a selection update task on this filter when the
        // source changes.
        cell = new FlagPublisher(source, new SelectionUpdateTask(this));
    }

    /**
     * Returns whether the source state has messages matching the flags.
     * @return <code>true</code> if the datapoint is flagged.
     */
    final boolean matchesFlags() {
        Diagnostics state;

        // A source without messages never matches, even when flags is 0.
        if ((state = source.getState()).hasMessages()) {
            // Check if this source matched this filter
            if (flags == 0 || state.hasStatus(flags)) return true;
        }
        return false;
    }

    /**
     * Returns the value of the underlying cell.
     * @return the publisher value.
     */
    public final Object getValue() {
        return cell.getValue();
    }

    /**
     * Returns the <code>setValue</code> call on the source publisher.
     */
    public final boolean setValue(final Object value) {
        // Writes go straight to the source; this wrapper keeps no value of its own.
        return source.setValue(value);
    }

    /**
     * Returns the filter state based on the current flag.
     */
    public final Diagnostics getState() {
        // Matching hides the source's messages, so downstream sees an empty state while the flag
        // applies.
        if (matchesFlags()) return Diagnostics.EMPTY;
        return source.getState();
    }

    /**
     * Returns whether the underlying cell has a value.
     */
    public final boolean isBound() {
        return cell.isBound();
    }

    /**
     * Return <code>false</code> to indicate this value can always be flagged.
     */
    public final boolean isReadOnly() {
        return false;
    }

    public final void addListener(final Notifiable listener) {
        cell.addListener(listener);
    }

    public final boolean hasListeners() {
        return cell.hasListeners();
    }

    public final void removeListener(final Notifiable listener) {
        cell.removeListener(listener);
    }

    /**
     * Returns a string representation of this class.
     */
    public final String toString() {
        // A bound source is shown as is; the flag label is only appended for an unbound source
        // that has messages.
        if (source.isBound()) return source.toString();
        if (source.getState().hasMessages()) {
            // Append the flag label
            return new StringBuffer().
                append(AttributeKeys.scalarText.apply(false, new String[0])).append(" ").
                append(label).toString();
        }
        return source.toString();
    }

    /**
     * Returns an array of children.
     * @return {@link #source}.
     */
    public final Object[] getChildren() {
        return new Object[] { source };
    }

    public final String getDescription() {
        // Bound takes precedence over flagged, so a bound source with matching messages is still
        // described as bound.
        if (source.isBound()) return AttributeKeys.boundText.apply(false, new String[0]);
        if (matchesFlags()) return AttributeKeys.flaggedText.apply(false, new String[0]);
        return AttributeKeys.readOnlyText.apply(false, new String[0]);
    }
}
