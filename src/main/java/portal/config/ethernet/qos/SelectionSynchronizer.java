package portal.config.ethernet.qos;

import portal.publishers.OperationPublisher;

import unnamed.Notifiable;

/**
 * A selection handler to copy the selected preset name into
 * the name field when it differs from the current name.
 */
final class SelectionSynchronizer implements Notifiable {
    private OperationPublisher valueSource;
    private CellPopupEditor popupEditor;

    /**
     * Class constructor.
     *
     * @param parent the parent editor panel
     * @param list the selected value
     */
    SelectionSynchronizer(CellPopupEditor parent, OperationPublisher list) {
        this.popupEditor = parent;
        this.valueSource = list;
    }

    /**
     * Method to handle a change of the selection.
     */
    public final void invoke() {
        // An empty selection leaves the name field untouched; without this check the cast and
        // equals would see no value.
        if (!valueSource.hasValue()) {
            return;
        }
        String selected = (String)valueSource.getValue();

        // Only update the name field for a different selection
        if (!selected.equals(popupEditor.currentName)) {
            popupEditor.nameHolder.setValue(selected);
        }
    }
}
