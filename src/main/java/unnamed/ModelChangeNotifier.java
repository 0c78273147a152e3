/*
 * Adapts a CircuitBackedService to Notifiable: each fireModelChanged call is forwarded to
 * notifyModelChangeListeners.
 */
package unnamed;

final class ModelChangeNotifier implements Notifiable {

    private CircuitBackedService model;

    ModelChangeNotifier(CircuitBackedService model) {
        this.model = model;
    }

    public void fireModelChanged() {
        model.notifyModelChangeListeners();
    }
}
