/*
 * Pairs one ModelChangeListener with one ChannelSource so callers can attach or detach it through
 * addListener and removeListener. The other methods pass straight through to the model. The
 * constructor checks both arguments for null.
 */
package wmt.common.framework;

import unnamed.ChannelSource;
import unnamed.Preconditions;

public final class ModelListenerBinding {

    private final ChannelSource model;

    private final ModelChangeListener listener;

    public ModelListenerBinding(ModelChangeListener listener, ChannelSource model) {
        Preconditions.requireNonNull(model, listener);
        this.model = model;
        this.listener = listener;
    }

    public final BitRateType getRoot() {
        return this.model.getUnit();
    }

    public final int indexOf(ConnectionType child) {
        return this.model.indexOf(child);
    }

    /**
     * Returns the model's count() result as the name.
     */
    public final String getName() {
        return this.model.count();
    }

    public final void addListener() {
        this.model.addModelChangeListener(this.listener);
    }

    public final void removeListener() {
        this.model.removeModelChangeListener(this.listener);
    }

    public final ProtectionType[] getChildren() {
        return this.model.getOptions();
    }
}
