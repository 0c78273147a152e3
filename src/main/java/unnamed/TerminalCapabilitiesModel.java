package unnamed;

import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;

/**
 * The model of the terminal's capabilities: its terminal type and option, loaded by a request
 * from the terminal when the session starts.
 */
public final class TerminalCapabilitiesModel extends ModelService implements ModelView {

    private ResourceState model;

    public TerminalCapabilitiesModel(final NamedStateHolder name) {
        super(name);
    }

    /**
     * Sets the request that loads the capabilities into this model.
     */
    public final void setValue(final ListenerRegistry request) {
        setModelProvider(request);
    }

    /**
     * Takes the loaded capabilities and tells the model's listeners.
     */
    public final void setModel(final ResourceState state) {
        model = state;
        notifyModelChangeListeners();
    }

    /** @return the capabilities, or null before they are loaded. */
    public final ResourceState getModel() {
        return model;
    }

    /** @return the slot of the given name, or null while the capabilities are not loaded. */
    public final wmt.common.framework.PhysicalLocation lookupField(final String name) {
        return model == null ? null : model.findParameter(name);
    }

    /** @return whether the loaded terminal can be configured (not an IDU). */
    public final boolean isEditable() {
        return model != null && !model.isReadOnly();
    }

    /** @return whether the capabilities are loaded and the model is valid. */
    public final boolean isValid() {
        return model != null && isModelValid();
    }
}
