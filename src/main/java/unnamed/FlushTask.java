/*
 * A Runnable that, when run, calls RestoreDialog's access$700 helper with its owner dialog.
 */
package unnamed;

final class FlushTask implements Runnable {

    private RestoreDialog owner;

    FlushTask(RestoreDialog owner) {
        this.owner = owner;
    }

    public final void run() {
        RestoreDialog.access$700(this.owner);
    }
}
