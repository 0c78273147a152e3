/*
 * Listens for model changes and refreshes the owning ModelBackedPublisher on each one, without
 * reading the event.
 */
package unnamed;

final class ModelBackedPublisherRefresher implements wmt.common.framework.ModelChangeListener {
    private ModelBackedPublisher owner;

    ModelBackedPublisherRefresher(ModelBackedPublisher owner) {
        this.owner = owner;
    }

    public final void modelChanged(wmt.common.framework.ParameterEvent event) {
        owner.refresh();
    }
}
