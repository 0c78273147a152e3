/*
 * Callbacks for dispatched events, model updates, and start, stop and close.
 */
package unnamed;

public interface ViewListener {
    void onEvent(Dispatcher dispatcher);

    void onUpdate(ModelSet set);

    void onStart();

    void onStop();

    void onClose();
}
