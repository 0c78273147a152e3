package unnamed;

/**
 * Told when the state of what it watches changes. Implementors write either
 * {@link #onStateChanged()} or {@link #onChanged(StateEvent)}; each reaches the other.
 */
public interface StateListener extends StateEventListener {

    /** Called when the state changed, without an event. */
    default void onStateChanged() {
        onChanged(new StateEvent(this));
    }

    /** Called when the state of the event's source changed. */
    default void onChanged(StateEvent event) {
        onStateChanged();
    }
}
