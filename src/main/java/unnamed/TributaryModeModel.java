package unnamed;

import portal.publishers.Publisher;
import syviza.definition.AttributeCodes;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectableComponent;

/**
 * The tributary mode (transport type) of a module, read and written on the terminal.
 */
public final class TributaryModeModel extends ModelService {

    private final Publisher mode;

    public TributaryModeModel(NamedStateHolder holder, Scope scope, ProtectableComponent component) {
        super(holder, null);
        this.mode = scope.getMappedPublisher(AttributeCodes.TRANSPORT_TYPE, TransportType.descriptor);
        registerPublishers(mode);
    }

    /** Returns the mode, or null while it is not known. */
    public final TransportType getMode() {
        return mode.hasValue() ? (TransportType) mode.getValue() : null;
    }

    public final void setMode(TransportType value) {
        mode.setValue(value);
    }
}
