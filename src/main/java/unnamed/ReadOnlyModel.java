package unnamed;

import wmt.common.framework.ModelService;
import wmt.common.framework.NamedState;
import wmt.common.framework.PhysicalLocation;

/**
 * The view of a terminal's capabilities that is only shown (an IDU session), so it cannot be
 * edited. The service is available at once.
 */
final class ReadOnlyModel extends ModelService implements ModelView {

    private final ResourceState state;

    ReadOnlyModel(final ResourceState state) {
        super(new NamedState("ReadOnlyModel"));
        this.state = state;
    }

    public final ResourceState getModel() {
        return state;
    }

    public final PhysicalLocation lookupField(final String name) {
        return state.findParameter(name);
    }

    /** @return whether the terminal is ready to be configured. */
    public final boolean isValid() {
        return state.isReady();
    }

    public final boolean isEditable() {
        return false;
    }

    /** The capabilities are known already: nothing is loaded before the service starts. */
    protected final boolean requiresModelCheck() {
        return false;
    }
}
