/*
 * Refresh listener that, on each refresh call, makes the wrapped component notify its model change
 * listeners.
 */
package wmt.common.framework;

final class ModelChangeNotifier implements StateRefreshListener {
    private AbstractProtectedComponent model;

    ModelChangeNotifier(AbstractProtectedComponent component) {
        model = component;
    }

    public final void refresh() {
        model.notifyModelChangeListeners();
    }
}
