package portal.config.ethernet.qos;

import java.util.Map;

import portal.publishers.Publisher;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationPublisher;

import unnamed.IncrementOperation;

/**
 * An operation to provide a boolean value indicating whether
 * the user may save the current configuration.
 */
final class EnabledProvider implements ExpressionFunction {
    private OperationPublisher valueSource;
    private CellPopupEditor owner;

    /**
     * Class constructor.
     *
     * @param parent the parent editor panel
     * @param nameList the list of presets
     */
    EnabledProvider(CellPopupEditor parent, OperationPublisher nameList) {
        this.owner = parent;
        this.valueSource = nameList;
    }

    /**
     * Method to retrieve the current value of the Operation.  The
     * order of the items in the operands is unspecified.
     *
     * @param operands the arguments to the operation
     * @return the desired operand
     */
    public final Object evaluate(Publisher[] operands) {
        // The selected name must differ from the current one and
        // must not be saved yet
        Map map;
        // Saving is enabled only for a name that differs from the current one and is not stored
        // for the current module type; a type with no presets counts as not stored.
        return(IncrementOperation.toBoolean(!owner.currentName
                .equals(valueSource.getValue()) &&
            (((map = (Map)owner.model.getChoices().get(owner.publisher.getValue())) ==
            null) || !map.containsKey(valueSource.getValue()))));
    }
}
