package unnamed;

final class ModelChangeForwarder6 implements wmt.common.framework.ModelChangeListener {
    private ModelBackedPublisher owner;

    ModelChangeForwarder6(ModelBackedPublisher owner) {
        this.owner = owner;
    }

    /**
     * Any model change makes the owner refresh; the event is ignored.
     */
    public final void modelChanged(wmt.common.framework.ParameterEvent event) {
        owner.refresh();
    }
}
