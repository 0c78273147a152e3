package unnamed;

import portal.publishers.Publisher;
import syviza.definition.AttributeCodes;
import wmt.common.framework.BitRateType;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectableComponent;

/**
 * The tributary type (bit rate) selected for the tributaries of a module, read and written on the
 * terminal.
 */
public final class SelectionProperty extends ModelService implements ModelHolder {

    private final Publisher selection;

    public SelectionProperty(NamedStateHolder holder, Scope scope, ProtectableComponent component) {
        super(holder, null);
        this.selection = scope.getMappedPublisher(AttributeCodes.TRIBUTARY_TYPE, BitRateType.TRIBUTARY_TYPE);
        registerPublishers(selection);
    }

    public final void setModel(BitRateType value) {
        selection.setValue(value);
    }

    /** Returns the selected type, or null while it is not known. */
    public final BitRateType count() {
        return selection.hasValue() ? (BitRateType) selection.getValue() : null;
    }
}
