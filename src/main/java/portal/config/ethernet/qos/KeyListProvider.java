package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.SortedMap;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.PreferenceStore;

/**
 * An operation to provide a Collection of the saved configuration
 * names for the current attribute.
 */
final class KeyListProvider implements ExpressionFunction {
    private PreferenceStore extraSource;
    private CellPopupEditor popupEditor;

    /**
     * Class constructor.
     *
     * @param parent the parent editor panel
     * @param store the preferences object for retrieval of non-standard
     * 		preset names
     */
    KeyListProvider(CellPopupEditor parent, PreferenceStore store) {
        this.popupEditor = parent;
        this.extraSource = store;
    }

    /**
     * Method to retrieve the current value of the Operation.  The
     * order of the items in the operands is unspecified.
     *
     * @param operands the arguments to the operation
     * @return the desired operand
     */
    public final Object evaluate(Publisher[] operands) {
        Collection names = new ArrayList();
        SortedMap valueMap;

        // Add the names stored for the current module type
        if ((valueMap = (SortedMap)popupEditor.model.getChoices().
                get(popupEditor.publisher.getValue())) != null) {
            // Keys of a SortedMap come in sorted order, so the stored names come first in sorted
            // order.
            names.addAll(valueMap.keySet());
        }

        // Also add the names from the preference store
        names.addAll((Collection)extraSource.getDefaultPublisher().getValue());
        return names;
    }
}
