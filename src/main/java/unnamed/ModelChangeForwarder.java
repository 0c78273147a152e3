/*
 * Turns every flag event it receives into a model-change notification on the route table.
 */
package unnamed;

final class ModelChangeForwarder implements ValueListener {
    private RouteTable model;

    ModelChangeForwarder(RouteTable model) {
        this.model = model;
    }

    public final void handle(FlagEvent event) {
        model.notifyModelChangeListeners();
    }
}
