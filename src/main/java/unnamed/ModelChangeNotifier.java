package unnamed;

/**
 * Forwards a change callback to the owning service's model listeners.
 */
final class ModelChangeNotifier implements Callback2 {

    private CircuitBackedService model;

    ModelChangeNotifier(CircuitBackedService model) {
        this.model = model;
    }

    public void fireModelChanged() {
        model.notifyModelChangeListeners();
    }
}
