package portal.config.ethernet.qos;

import portal.publishers.Operand;
import portal.publishers.RunnableOperands;
import portal.publishers.OperationPublisher;

import unnamed.PreferenceStore;

import wmt.common.framework.ModuleType;

/**
 * The task to remove the selected preset from the preference store.
 */
final class NameSaveTask implements RunnableOperands {
    private OperationPublisher nameSource;
    private PreferenceStore saver;
    private CellPopupEditor owner;

    /**
     * Class constructor.
     *
     * @param parent the parent editor panel
     * @param nameList the name of the preset to delete
     * @param store the saved values to delete
     */
    NameSaveTask(CellPopupEditor parent, OperationPublisher nameList, PreferenceStore store) {
        this.owner = parent;
        this.nameSource = nameList;
        this.saver = store;
    }

    /**
     * Method to retrieve the operands of this task.
     *
     * @return the array of operands
     */
    public final Operand[] getOperands() {
        // Only the module type and the selected name are needed for the delete.
        return(new Operand[] {owner.publisher, nameSource});
    }

    /**
     * Executes the preferences delete.
     */
    public final void run() {
        // Removes the preset with the selected name for the current module type.
        saver.remove((ModuleType)owner.publisher.getValue(),
                (String)nameSource.getValue());
    }
}
