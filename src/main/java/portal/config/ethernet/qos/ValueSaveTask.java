package portal.config.ethernet.qos;

import portal.publishers.Operand;
import portal.publishers.Publisher;
import portal.publishers.RunnableOperands;

import unnamed.PreferenceStore;
import unnamed.PreferencesWritable;

import wmt.common.framework.ModuleType;

/**
 * The task to save a new preset value to the preference store.
 */
final class ValueSaveTask implements RunnableOperands {
    private PreferenceStore saver;
    private Publisher valueSource;
    private CellPopupEditor owner;

    /**
     * Class constructor.
     *
     * @param parent the parent editor panel
     * @param store the preferences store
     * @param valueFrame the value frame from which to extract the values to save
     */
    ValueSaveTask(CellPopupEditor parent, PreferenceStore store, Publisher valueFrame) {
        this.owner = parent;
        this.saver = store;
        this.valueSource = valueFrame;
    }

    /**
     * Executes the preference store save.
     */
    public final void run() {
        // Saves under the current module type and the name in the name holder.
        saver.save((ModuleType)owner.publisher.getValue(),
                (String)owner.nameHolder.getValue(),
                (PreferencesWritable)valueSource.getValue());
    }

    /**
     * Method to retrieve the operands of this task.
     *
     * @return the array of operands
     */
    public final Operand[] getOperands() {
        // The module type, the value frame and the name holder are the inputs of the save.
        return(new Operand[] {owner.publisher, valueSource,
            owner.nameHolder});
    }
}
