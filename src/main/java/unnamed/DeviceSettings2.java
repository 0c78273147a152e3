package unnamed;

import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;

/**
 * The model of the terminal's capabilities: its terminal type and option, loaded by a request
 * from the terminal when the session starts.
 */
public final class DeviceSettings2 extends ModelService {

    private ResourceState model;

    public DeviceSettings2(final NamedStateHolder name) {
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

    /** @return whether the capabilities are loaded and the model is valid. */
    public final boolean isValid() {
        return model != null && isModelValid();
    }
}
