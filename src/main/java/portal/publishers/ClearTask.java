/*
 * Callback that stops the owner editor's task when it is called.
 */
package portal.publishers;

import unnamed.Notifiable;

final class ClearTask implements Notifiable {
    public final void call() {
        owner.task.stop();
    }

    ClearTask(final ValueEditor owner) {
        this.owner = owner;
    }

    private ValueEditor owner;
}
