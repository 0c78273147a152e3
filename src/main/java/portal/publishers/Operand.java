package portal.publishers;

import unnamed.Callback2;

/**
 * A dependency whose value can be bound or not, with a diagnostic state and listeners that are
 * told when it changes.
 */
public interface Operand extends Dependency {

    /**
     * Returns true once the operand holds a valid value.
     */
    boolean isBound();

    /**
     * Returns true if the value cannot be written.
     */
    boolean isReadOnly();

    /**
     * Returns the diagnostic state of the value.
     */
    Diagnostics getState();

    /**
     * Adds a listener that is called when the value or state changes.
     */
    void addListener(Callback2 listener);

    /**
     * Removes a listener added with {@link #addListener}.
     */
    void removeListener(Callback2 listener);

    /**
     * Returns true while at least one listener is registered.
     */
    boolean hasListeners();
}
