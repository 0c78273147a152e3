package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedMap;

import portal.publishers.Publisher;
import portal.publishers.ExpressionFunction;

import unnamed.AliasResolver;

import wmt.common.framework.ModuleType;

/**
 * An operation to provide a list of the saved configuration
 * values.
 */
final class ValueListProvider implements ExpressionFunction {
    private CellEditorModel mapSource;
    private Publisher keySource;
    private Publisher extraSource;

    /**
     * Class constructor.
     *
     * @param parent the parent editor panel
     * @param valueMap the map of preset values
     * @param key the module type of the set of presets
     * @param list the list of non-standard preset values
     */
    ValueListProvider(CellPopupEditor parent, CellEditorModel valueMap,
                      Publisher key, Publisher list) {
        this.mapSource = valueMap;
        this.keySource = key;
        this.extraSource = list;
    }

    /**
     * Method to retrieve the current value of the Operation.  The
     * order of the items in the operands is unspecified.
     *
     * @param operands the arguments to the operation
     * @return the desired operand
     */
    public final Object evaluate(Publisher[] operands) {
        // Add the values stored for the module type
        List values = new ArrayList(((SortedMap)mapSource.getChoices().get(
                AliasResolver.resolveAlias(
                    (ModuleType)keySource.getValue()))).values());

        // Also add the non-standard values
        values.addAll((Collection)extraSource.getValue());
        return(values);
    }
}
