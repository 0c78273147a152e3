package unnamed;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;

/**
 * Watches a model from construction on; at the first change after which {@link #isTriggered()}
 * holds, it stops watching and runs {@link #onTriggered()} once.
 */
abstract class OneShotModelListener implements ModelChangeListener {
    private final ModelChangeSource source;
    private boolean fired;

    OneShotModelListener(ModelChangeSource source) {
        this.source = source;
        source.addModelChangeListener(this);
    }

    protected abstract boolean isTriggered();

    protected abstract void onTriggered();

    public final void modelChanged(ParameterEvent event) {
        if (!fired && isTriggered()) {
            fired = true;
            detach();
            onTriggered();
        }
    }

    /** Stops watching; safe to call more than once. */
    public final void detach() {
        source.removeModelChangeListener(this);
    }
}
