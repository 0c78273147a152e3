/*
 * Passes each model change event on to the owning AbstractModel's readMonitoredModelChange.
 */
package wmt.common.framework;

final class ModelChangeForwarder implements ModelChangeListener {
    private AbstractModel owner;

    ModelChangeForwarder(AbstractModel m) {
        this.owner = m;
    }

    public final void modelChanged(ParameterEvent s) {
        this.owner.readMonitoredModelChange(s);
    }
}
