/*
 * Keeps one OverheadType choice in a publisher built by BothAuxOperator for the given scope and
 * registered with the ModelService base. setSelection writes the value and count reads it back.
 */
package unnamed;

public final class SelectionPanel extends ModelService {

    public SelectionPanel(wmt.common.framework.NamedStateHolder model, Scope context, wmt.common.framework.AlarmAvailabilityComponent parent) {
        super(model, parent);
        selectionValue = BothAuxOperator.createOperand(context);
        addPublisher(selectionValue);
    }

    public final OverheadType count() {
        // Before any value is set, none is returned instead of casting an absent value.
        if (selectionValue.hasValue()) {
            return (OverheadType) selectionValue.getValue();
        } else {
            return OverheadType.none;
        }
    }

    public final void setSelection(OverheadType value) {
        selectionValue.setValue(value);
    }

    private final portal.publishers.Publisher selectionValue;
}
