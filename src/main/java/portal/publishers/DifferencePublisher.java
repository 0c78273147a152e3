package portal.publishers;

import unnamed.Notifiable;
import unnamed.Decimal;

/**
 * Publishes the increase of a decimal source since a reference reading.
 */
public final class DifferencePublisher implements Publisher {
    private final FlagPublisher cell = new FlagPublisher();
    private Publisher source;
    private Decimal last;
    private boolean ready;
    private boolean fresh = true;
    private Notifiable listener = new DeltaListener(this);

    /**
     * Sets the source to the input value.
     */
    public final void setSource(final Publisher source) {
        this.source = source;

        // Bind listener to source
        cell.bind(new Publisher[] { this.source }, listener);
    }

    /**
     * Refresh the value if ready.
     */
    final void refreshIfReady() {
        // Nothing is computed until markReady is called.
        if (!ready) return;

        // Return if source is unbound
        if (!source.isBound()) {
            cell.reset(); return;
        }

        // Assign source value to initial
        if (last == null) {
            // The first reading becomes the baseline; for example, baseline 10 then a reading of
            // 13 publishes 3.
            last = (Decimal)source.getValue();
        }

        // Assign current value to difference
        computeDelta();
    }

    /**
     * Resets the internal state.
     */
    public final void resetDelta() {
        // The earlier freshness is kept so that a flush can be forced when the state changes even
        // though the value does not.
        boolean wasStale = !fresh;

        // Mark state as fresh and compute delta
        fresh = true;
        if (ready && source.isBound()) {
            last = (Decimal)source.getValue();

            boolean changed = computeDelta();

            // Without this flush, listeners would miss the change back to fresh when the delta is
            // unchanged.
            if (wasStale && !changed) {

                // Notify listeners
                cell.flush();
            }
        } else {

            // Reset value
            last = null;
            // When not ready or the source is unbound, the baseline is cleared, so the next refresh takes a new one.
            cell.reset();

            // Notify listeners
            cell.flush();
        }
    }

    /**
     * Stores the difference from the last reading.
     */
    private boolean computeDelta() {
        FlagPublisher _obj = cell;

        // Read current value, zero if unbound
        Decimal current = source.isBound() ? (Decimal)source.getValue() :
            Decimal.ZERO;

        // Compute difference
        Decimal delta = current.subtract(last);

        // Restart from the current value if the difference is negative
        if (delta.compareTo(Decimal.ZERO) < 0) {

            // Requires a bound source; when unbound this reading may be null.
            last = (Decimal)source.getValue();
            delta = ((Decimal)source.getValue()).subtract(last);
            fresh = false;
        }
        return _obj.setValue(delta);
    }

    /**
     * Returns the stored difference.
     * @return the accumulated value.
     */
    public final Decimal getCurrent() {

        // Return value from cell
        return (Decimal)cell.getValue();
    }

    public final boolean setValue(final Object o) {
        throw new UnsupportedOperationException();
    }

    public final Object getValue() {
        return getCurrent();
    }

    public final boolean isBound() {
        return cell.isBound();
    }

    public final boolean isReadOnly() {
        // Callers asking whether this publisher is read-only always get an exception.
        throw new UnsupportedOperationException();
    }

    public final Diagnostics getState() {
        return cell.getState();
    }

    public final void addListener(final Notifiable listener) {
        cell.addListener(listener);
    }

    public final void removeListener(final Notifiable listener) {
        cell.removeListener(listener);
    }

    public final boolean hasListeners() {
        return cell.hasListeners();
    }

    /**
     * Clears the ready state of this publisher.
     */
    public final void markNotReady() {
        ready = false;
    }

    /**
     * Marks this publisher ready and refreshes the difference.
     */
    public final void markReady() {
        boolean valueSet;

        // Reset delta if no value is set
        if ((valueSet = hasValue()) == false) resetDelta();
        ready = true;

        // Refresh measurement if listeners are available
        if (cell.hasListeners() && source.isBound()) {
            refreshIfReady();
        }
    }

    /**
     * Returns whether no negative difference occurred since the last reset.
     */
    public final boolean isFresh() {
        return fresh;
    }

    /**
     * Returns a display string for the counter.
     * @return the difference as a string, or null if none is set.
     */
    public final String toString() {
        Decimal current;

        // Return string representation
        if ((current = getCurrent()) != null) {
            return current.toString();
        }

        return null;
    }

    /**
     * Returns true if a value is set.
     */
    public final boolean hasValue() {

        if (cell.getValue() != null) return true;
        return false;
    }

    /**
     * Returns whether the publisher is in a compute state.
     */
    public final boolean isReady() {
        return ready;
    }
}
