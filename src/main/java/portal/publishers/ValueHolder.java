package portal.publishers;

import unnamed.Notifiable;

/**
 * Holds a value that can be changed directly.
 */
public final class ValueHolder implements Publisher {
    private FlagPublisher cell = new FlagPublisher();

    /**
     * Instantiates a publisher with an initial value.
     * @param value the initial value.
     */
    public ValueHolder(final Object value) {
        // The initial value is stored through setValue, the same path as later writes.
        cell.setValue(value);
    }

    /** An unbound holder. */
    public ValueHolder() {
    }

    /** A holder over the given cell, so both share one value. */
    public static ValueHolder of(final FlagPublisher cell) {
        final ValueHolder holder = new ValueHolder();
        holder.cell = cell;
        return holder;
    }

    public final Object getValue() {
        return cell.getValue();
    }

    public final boolean setValue(final Object value) {
        return cell.setValue(value);
    }

    public final boolean isBound() {
        return cell.isBound();
    }

    /**
     * Always writable.
     */
    public final boolean isReadOnly() {
        return false;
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
}
