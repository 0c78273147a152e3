/*
 * When notified, does nothing unless the dialogs value is set. Otherwise it takes that value as a
 * String key, runs the gate, and only then commits the selection for that key.
 */
package unnamed;

final class SelectionCommitter implements Notifiable {

    private WindowController owner;


    SelectionCommitter(WindowController controller) {
        owner=controller;
    }

    public final void execute() {
        if (!owner.dialogs.hasValue()) return;
        String key=(String)owner.dialogs.getValue();
        owner.gate.execute();
        WindowController.commitSelection(owner,key);
    }
}
