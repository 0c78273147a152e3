package wmt.radiodist.app;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ParameterEvent;

final class ModelListener
implements ModelChangeListener {
    private RadioWmtBuilderInternal owner;

    private ModelListener(RadioWmtBuilderInternal radioWmtBuilderInternal, byte by) {
        this.owner = radioWmtBuilderInternal;
    }

    @Override
    public final void modelChanged(ParameterEvent parameterEvent) {
        // Every change event triggers the same refresh; the event's contents are not read.
        RadioWmtBuilderInternal.refreshState(this.owner);
    }

    /**
     * Delegates to the private constructor, which only stores the owner.
     */
    ModelListener(RadioWmtBuilderInternal radioWmtBuilderInternal) {
        this(radioWmtBuilderInternal, (byte)0);
    }
}
